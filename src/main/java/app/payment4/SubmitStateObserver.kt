/*
 * Reacts to availability of a payment change: Available asks the view model for
 * change-payment-method info for this order, and Unavailable shows the activity's load-error view.
 */
package app.payment4

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import app.state3.SecondaryState

class SubmitStateObserver(private val activity: ChangePaymentMethodActivity) :
    Observer<SecondaryState> {
    override fun onChanged(value: SecondaryState) {
        when (value) {
            is SecondaryState.Available -> {
                with(activity) {
                    // Inside with(activity), both the view model and getOrderId resolve against
                    // the activity.
                    paymentMethodsViewModel.getChangePaymentMethodInfo(getOrderId())
                }
            }

            is SecondaryState.Unavailable -> activity.showLoadError()
        }
    }
}
