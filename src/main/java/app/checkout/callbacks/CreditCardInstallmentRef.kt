/*
 * Stores the chosen installment count on the credit card being built.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity

class CreditCardInstallmentRef(private val receiver: CreditCardActivity) : (Int) -> Unit {
    override fun invoke(installments: Int) {
        receiver.creditCard.installments = installments
    }
}
