/*
 * Forwards each reorder click to the fragment's view model as a reorder event.
 */
package orderstatus2

import io.reactivex.functions.Consumer as Consumer2

internal class ReorderConsumer<T>(private val fragment: OrderDetailFragment2) : Consumer2<Unit> {
    override fun accept(value: Unit) {
        fragment.orderViewModel.emitReorderEvent()
    }
}
