/*
 * Adapts a CharSequence listener to CreditCardActivity.onCvvChanged, passing the held activity and
 * the code, even a null one.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity

class CreditCardSecurityCodeFunction(private val activity: CreditCardActivity) :
    (CharSequence?) -> Unit {

    override fun invoke(code: CharSequence?) {
        CreditCardActivity.onCvvChanged(activity, code)
    }
}
