/*
 * Hands a boolean to a product-reset event's callback; other event kinds fail the cast.
 */
package app.cart4

import app.events.ProductEvents

class ThrowingBooleanLambda(val owner: ProductEvents.ProductEvent) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {

        (owner as ProductEvents.ProductEvent.ProductReset).callback(p1)
    }
}
