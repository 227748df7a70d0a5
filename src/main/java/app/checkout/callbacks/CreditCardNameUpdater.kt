/*
 * Mirrors the typed holder name onto the card preview and stores it on the activity's card model.
 * The flag is saved as the name's validity, and validation is shown only when that flag is true.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity

class CreditCardNameUpdater(
    private val activity: CreditCardActivity
) : Function2<CharSequence?, Boolean, Unit> {
    override fun invoke(name: CharSequence?, refresh: Boolean) {
        val tvNameCreditCard = activity.binding.includeFront.txvNameCreditCard
        tvNameCreditCard.text = name
        activity.nameValid = refresh
        // A null name is stored as the text "null", since toString on null yields that.
        activity.creditCard.holder.name = name.toString()
        if (refresh) {
            activity.showCurrentFieldValidation()
        }
    }
}
