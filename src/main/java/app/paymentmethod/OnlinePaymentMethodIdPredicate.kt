/*
 * Matches items whose id equals the given method's id, to remove it from online methods.
 */
package app.paymentmethod

import com.velrevo.presentation.models.paymentMethods.PaymentMethod

internal class OnlinePaymentMethodIdPredicate(val method: PaymentMethod) : (PaymentMethod) -> Boolean {

    override fun invoke(item: PaymentMethod): Boolean {
        return item.id == method.id
    }
}
