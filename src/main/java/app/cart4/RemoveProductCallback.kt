/*
 * After the zero-quantity write, posts a timeout notification for the product id whatever the
 * result, then forwards the result.
 */
package app.cart4

import app.events.AppEvents
import app.events.ProductEvents.ProductEvent

class RemoveProductCallback(
    private val event: ProductEvent.ProductViewed
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        AppEvents.postNotificationTimeout(
            event.product.id
        )
        event.callback(success)
    }
}
