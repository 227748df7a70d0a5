/*
 * For a product-added event, posts a notification update with the product's id and cart quantity,
 * then passes the boolean to its callback.
 */
package app.cart4

import app.events.AppEvents
import app.events.ProductEvents

class CartQuantityUpdateLambda(val owner: ProductEvents.ProductEvent) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {

        owner as ProductEvents.ProductEvent.ProductAdded
        AppEvents.postNotificationUpdate(owner.product.id, owner.product.cartQuantity)
        owner.callback(p1)
    }
}
