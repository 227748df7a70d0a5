/*
 * Ends the direct ProductUpdate path: posts an update with the written copy's id and quantity, on
 * success or failure, then reports the result.
 */
package app.cart4

import app.events.AppEvents
import app.events.ProductEvents.ProductEvent
import com.velrevo.presentation.models.ProductModel

class ProductAddCallback(
    private val product: ProductModel,
    private val event: ProductEvent.ProductUpdate
    
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        AppEvents.postNotificationUpdate(product.id, product.cartQuantity)
        event.callback(success)
    }
}
