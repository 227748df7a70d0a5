/*
 * Passes the validator's Boolean for a ProductRemoved event to its callback.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent

class PromoCallback(
    private val event: ProductEvent.ProductRemoved
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        event.callback(success)
    }
}
