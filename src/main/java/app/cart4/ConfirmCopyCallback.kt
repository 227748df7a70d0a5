/*
 * Posts an update with the written copy's id and quantity, even on failure, then passes the result
 * to the parent's event callback.
 */
package app.cart4

import app.events.AppEvents
import com.velrevo.presentation.models.ProductModel

class ConfirmCopyCallback(
    private val parent: ProductDetailCallback,
    private val product: ProductModel
    
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        AppEvents.postNotificationUpdate(
            product.id,
            product.cartQuantity
        )

        parent.event.callback(success)
    }
}
