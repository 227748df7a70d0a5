/*
 * Passes the Boolean from isStoreNotExpired to the StatusRequested event's callback.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent

class ToggleCallback(
    private val event: ProductEvent.StatusRequested
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        event.callback(success)
    }
}
