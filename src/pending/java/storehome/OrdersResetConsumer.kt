package storehome

import e.clearHomeStack

class OrdersResetConsumer<T>(
    private val fragment: OrdersStoreFragment
) : os.d_2<T> {

    override fun accept(t: T) {
        // Tracks the click first, then clears the home stack if attached.
        fragment.sessionManager.trackPrizeClicked()
        fragment.activity?.let { clearHomeStack(it) }
    }
}
