/*
 * On true it runs the validator's age check on the product and continues in AgeCheckContinuation;
 * false goes straight to the callback.
 */
package app.cart3

import com.velrevo.presentation.models.ProductModel

class AgeCheckHandler(
    val validator: ProductValidator,
    val product: ProductModel,
    val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isEligible: Boolean) {
        if (isEligible) {
            validator.validateAge(product, AgeCheckContinuation(this))
        } else {
            callback(false)
        }
    }
}
