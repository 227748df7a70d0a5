/*
 * On any event, resets the shelves use case, then opens home only while the fragment still has an
 * activity.
 */
package storehome

import navigation.BundleBuilder
import io.reactivex.functions.Consumer as Consumer2

class ResetStateConsumer<T>(private val host: ShelvesFragment) : Consumer2<T> {
    override fun accept(t: T) {
        host.shelvesUseCase.reset()
        host.activity?.let { BundleBuilder.openHome(it) }
    }
}
