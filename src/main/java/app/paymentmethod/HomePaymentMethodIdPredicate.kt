/*
 * Matches items whose id equals the given method's id, to remove it from home methods.
 */
package app.paymentmethod

import com.velrevo.presentation.models.paymentMethods.PaymentMethod

internal class HomePaymentMethodIdPredicate(val method: PaymentMethod) : (PaymentMethod) -> Boolean {

    override fun invoke(item: PaymentMethod): Boolean {
        return item.id == method.id
    }
}
