/*
 * Passes a boolean to a product-list-loaded event's callback; any other event kind fails the cast.
 */
package app.cart4

import app.events.ProductEvents

class BooleanCallbackLambda(val owner: ProductEvents.ProductEvent) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {

        owner as ProductEvents.ProductEvent.ProductListLoaded
        owner.callback(p1)
    }
}
