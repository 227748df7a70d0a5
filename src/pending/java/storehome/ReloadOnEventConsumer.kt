package storehome

class ReloadOnEventConsumer<T>(
    private val fragment: OrdersStoreFragment
) : os.d_2<T> {

    override fun accept(t: T) {
        // Each emitted value triggers a fresh order load with the loader visible.
        fragment.loadOrders(enableLoader = true)
    }
}
