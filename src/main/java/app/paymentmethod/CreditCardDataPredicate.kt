/*
 * Tests whether a saved card has the same last four digits and type as a payment method's card
 * info, ignoring ids.
 */
package app.paymentmethod

import com.velrevo.domain.models.creditCard.CreditCardData
import com.velrevo.presentation.models.paymentMethods.PaymentMethod

internal class CreditCardDataPredicate(val method: PaymentMethod) : (CreditCardData) -> Boolean {

    override fun invoke(creditCard: CreditCardData): Boolean {
        return creditCard.lastFour == method.creditCardInfo?.lastFour &&
            creditCard.type == method.creditCardInfo?.type
    }
}
