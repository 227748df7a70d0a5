/*
 * Ignores the emitted item and reloads the orders with the loader enabled.
 */
package storehome

class OrdersLoadingConsumer<T>(
    private val fragment: OrdersStoreFragment
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        fragment.loadOrders(enableLoader = true)
    }
}
