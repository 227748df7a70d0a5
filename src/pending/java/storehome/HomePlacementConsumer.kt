/*
 * On every emission, whatever its value, dispatches NotifyPriteNoLoading to the store home view
 * model, reloads deep links for the store home placement, and then refreshes the
 * next-available-slot view.
 */
package storehome

import com.velrevo.domain.models.stories.Placement
import notifications.NotifyPriteNoLoading
import disposables.DisposableBag
import io.reactivex.functions.Consumer as Consumer2

class HomePlacementConsumer<T>(val fragment: FeaturedFragment, disposables: DisposableBag) : Consumer2<T> {
    override fun accept(o: T) {
        with(fragment) {
            storeHomeViewModel.dispatch(NotifyPriteNoLoading)
            deepLinkViewModel.load(Placement.STORE_HOME)
            binding.nextAvailableSlot.refresh()
        }
    }
}
