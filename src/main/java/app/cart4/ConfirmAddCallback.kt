/*
 * Acts on validation of a ProductSelected event: true writes event.product to the cart, chaining
 * ProductAddedCallback; false only posts a notification refresh, so event.callback is not called.
 */
package app.cart4

import app.events.AppEvents
import app.events.ProductEvents.ProductEvent
import app.presentation2.CartViewModel3

class ConfirmAddCallback(
    private val cartInteractor: CartViewModel3,
    val event: ProductEvent.ProductSelected
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            cartInteractor.addOrUpdateCartProduct(
                event.product,
                ProductAddedCallback(this)
            )
        } else {
            AppEvents.postNotificationRefresh()
        }
    }
}
