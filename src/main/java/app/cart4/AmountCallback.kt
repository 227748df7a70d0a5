/*
 * Hands the Double from getCartCount straight to the CheckoutReset event's callback.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent

class AmountCallback(
    private val event: ProductEvent.CheckoutReset
) : Function1<Double, Unit> {
    override fun invoke(amount: Double) {
        event.callback(amount)
    }
}
