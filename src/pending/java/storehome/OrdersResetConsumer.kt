/*
 * Ignores the emitted item, records a prize click through the session manager, then clears the
 * home stack if attached.
 */
package storehome

import e.clearHomeStack

class OrdersResetConsumer<T>(
    private val fragment: OrdersStoreFragment
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        fragment.sessionManager.trackPrizeClicked()
        fragment.activity?.let { clearHomeStack(it) }
    }
}
