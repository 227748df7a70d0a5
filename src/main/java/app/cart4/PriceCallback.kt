/*
 * Passes the Double from getCartTimerSeconds unchanged to the PriceReset callback.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent

class PriceCallback(
    private val event: ProductEvent.PriceReset
) : Function1<Double, Unit> {
    override fun invoke(price: Double) {
        event.callback(price)
    }
}
