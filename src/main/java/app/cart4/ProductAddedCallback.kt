/*
 * Posts an update from the original selected product's id and quantity, even on failure, then
 * forwards the result to its event.
 */
package app.cart4

import app.events.AppEvents

class ProductAddedCallback(
    private val parent: ConfirmAddCallback
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        AppEvents.postNotificationUpdate(
            parent.event.product.id,
            parent.event.product.cartQuantity
        )
        parent.event.callback(success)
    }
}
