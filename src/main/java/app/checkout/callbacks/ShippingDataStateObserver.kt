/*
 * Turns RegisterState emissions for ShippingDataActivity into loading, alert and navigation
 * actions. A null value is skipped by the safe let, and each state hides or shows the loading
 * indicator.
 */
package app.checkout.callbacks

import androidx.lifecycle.Observer
import app.state.RegisterState
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity
import app.ui.widgets.showAlertMessage
import loading.LoadingHelper

class ShippingDataStateObserver<T>(val activity: ShippingDataActivity) :
    Observer<T> {

    override fun onChanged(value: T) {
        val registerState = value as RegisterState?

        registerState?.let { state ->
            when (state) {
                // On success, the privacy policy acceptance is tracked with the check_out_login
                // source. The address is then saved and the checkout flow started before the
                // activity finishes, so this screen closes once checkout begins.
                RegisterState.RegisterIdle -> {
                    LoadingHelper.hideLoading(activity)
                    activity.analyticsTracker.trackPrivacyPolicyAccepted(
                        true,
                        "check_out_login"
                    )
                    ShippingDataActivity.saveAddress(activity)
                    ShippingDataActivity.startCheckoutFlow(activity)
                    activity.finish()
                }

                RegisterState.RegisterLoading -> LoadingHelper.showLoading(activity)
                is RegisterState.RegisterMessageError -> {
                    LoadingHelper.hideLoading(activity)
                    activity.showAlertMessage(message = state.message)
                }

                is RegisterState.RegisterResourceError -> {
                    LoadingHelper.hideLoading(activity)
                    activity.showAlertMessage(messageRes = state.resourceId)
                }

                // A user error produces no other UI change; any visible loading indicator is
                // hidden.
                is RegisterState.RegisterUserError -> LoadingHelper.hideLoading(activity)
            }
        }
    }
}
