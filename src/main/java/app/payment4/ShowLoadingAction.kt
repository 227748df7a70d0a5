/*
 * Zero-argument callback that calls the activity's updatePaymentMethod with true on every
 * invocation.
 */
package app.payment4

import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity

class ShowLoadingAction(private val activity: ChangePaymentMethodActivity) : Function0<Unit> {
    override fun invoke() {
        activity.updatePaymentMethod(true)
    }
}
