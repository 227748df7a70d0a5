/*
 * Forwards the Double from getSpecialPrice unchanged to the ProductPriceLoaded event's callback.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent

class QuantityCallback(
    private val event: ProductEvent.ProductPriceLoaded
) : Function1<Double, Unit> {
    override fun invoke(quantity: Double) {
        event.callback(quantity)
    }
}
