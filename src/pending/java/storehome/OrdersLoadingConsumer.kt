package storehome

class OrdersLoadingConsumer<T>(
    private val fragment: OrdersStoreFragment
) : os.d_2<T> {

    override fun accept(t: T) {
        // Every emission reloads orders with the loader shown.
        fragment.loadOrders(enableLoader = true)
    }
}
