/*
 * Acts on validation of a raised ProductUpdate: true writes a copy at quantityInView and chains
 * ConfirmCopyCallback; false only posts a refresh, leaving event.callback uncalled.
 */
package app.cart4

import app.events.AppEvents
import app.events.ProductEvents.ProductEvent
import app.presentation2.CartViewModel3

class ProductDetailCallback(
    val event: ProductEvent.ProductUpdate,
    private val cartInteractor: CartViewModel3
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val product = event.product.copy().apply {
                cartQuantity = quantityInView
                // Sets campaignTags from the original explicitly, whatever copy() carried over.
                campaignTags = event.product.campaignTags
            }
            
            cartInteractor.addOrUpdateCartProduct(
                product,
                ConfirmCopyCallback(this, product)
            )
        } else {
            AppEvents.postNotificationRefresh()
        }
    }
}
