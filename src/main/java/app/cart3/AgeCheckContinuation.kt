/*
 * Final step of the age-gated add: on true it requests the handler's product by id with an
 * AddToCartValidator built from the handler's validator and callback, otherwise reports false.
 */
package app.cart3

import app.events.ProductEvents

class AgeCheckContinuation(private val ageCheck: AgeCheckHandler) : (Boolean) -> Unit {
    override fun invoke(isEligible: Boolean) {
        if (isEligible) {
            val repository = ageCheck.validator
            val productId = ageCheck.product.id
            val callback = ageCheck.callback
            ProductEvents.requestProductById(productId, AddToCartValidator(repository, callback))
        } else {
            ageCheck.callback(false)
        }
    }
}
