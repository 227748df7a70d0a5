/*
 * Function0 wrapper that calls updatePaymentMethod(true) on the activity each time it is invoked.
 */
package app.payment4

import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity

class ShowLoadingCallback(private val activity: ChangePaymentMethodActivity) : Function0<Unit> {
    override fun invoke() {
        activity.updatePaymentMethod(true)
    }
}
