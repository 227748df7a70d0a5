package storehome

import functions.Consumer2

/**
 * Any incoming event clears the cart view model; the value is ignored.
 */
class ProductEventConsumer<T>(private val host: ProductsFragment) : Consumer2<T> {
    override fun accept(evt: T) {
        host.cartViewModel.clear()
    }
}
