/*
 * Passes the Boolean result of clearCart to the CartCleared event's callback.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent

class ProductsAddCallback(
    private val event: ProductEvent.CartCleared
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        event.callback(success)
    }
}
