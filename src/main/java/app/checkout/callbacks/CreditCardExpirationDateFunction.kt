/*
 * Mirrors the formatted expiration date onto the card front and records whether it is complete.
 * Only a complete date updates the stored card and triggers field validation.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity

class CreditCardExpirationDateFunction(
    private val activity: CreditCardActivity
) : (StringBuilder, Boolean) -> Unit {
    override fun invoke(date: StringBuilder, isComplete: Boolean) {
        activity.expirationValid = isComplete
        activity.binding.includeFront.txvExpirationCodeCreditCard.text = date
        if (isComplete) {
            // The month is read from characters 0 and 1 and the year from 3 and 4, skipping index
            // 2. For example, 12/34 gives month 12 and year 34.
            activity.creditCard.month = date.substring(0, 2)
            activity.creditCard.year = date.substring(3, 5)
        }
        if (isComplete) {
            activity.showCurrentFieldValidation()
        }
    }
}
