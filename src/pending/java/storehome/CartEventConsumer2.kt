/*
 * On any event, emits NotifyPriteNoLoading, refreshes the next available slot view and then clears
 * the cart view model.
 */
package storehome

import notifications.NotifyPriteNoLoading
import io.reactivex.functions.Consumer as Consumer2

class CartEventConsumer2<T>(private val owner: FeaturedFragment) : Consumer2<T> {
  override fun accept(event: T) {
    owner.storeHomeViewModel.emit(NotifyPriteNoLoading)
    owner.binding.nextAvailableSlot.refresh()
    owner.cartViewModel.clear()
  }
}
