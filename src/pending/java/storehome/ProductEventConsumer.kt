/*
 * Rx consumer that clears the host's cart view model on any event and ignores the event's value.
 */
package storehome

import io.reactivex.functions.Consumer as Consumer2

class ProductEventConsumer<T>(private val host: ProductsFragment) : Consumer2<T> {
    override fun accept(evt: T) {
        host.cartViewModel.clear()
    }
}
