/*
 * Forwards each CVV text change, which may be null, to CreditCardActivity.onCvvChanged together
 * with the held activity.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity

class CreditCardCodeSecurityFunction(
    private val activity: CreditCardActivity
) : (CharSequence?) -> Unit {
    override fun invoke(code: CharSequence?) {
        CreditCardActivity.onCvvChanged(activity, code)
    }
}
