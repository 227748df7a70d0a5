/*
 * Turns submit-state updates from the email login flow into screen actions. Submitting moves to
 * the privacy-policies step. Either error kind shows an alert, from a string resource or from a
 * raw message. Submitted records the sign-in, sets result 1001 and closes the screen.
 */
package app.login.callbacks

import androidx.lifecycle.Observer
import app.state.SubmitState
import app.ui.widgets.showAlertMessage
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity

class LoginResultObserver<T>(val activity: LoginWithEmailActivity) : Observer<T> {

    override fun onChanged(value: T) {
        // Values must be a SubmitState or null, and a null value skips every branch.
        val data = value as SubmitState?
        value?.let {
            when (data) {

                is SubmitState.Submitting -> {
                    LoginWithEmailActivity.navigateToPrivacyPolicies(activity)
                }
                is SubmitState.ErrorResource -> {
                    activity.showAlertMessage(
                        messageRes = data.resource,
                    )
                }
                is SubmitState.Error -> {
                    activity.showAlertMessage(
                        message = data.message,
                    )
                }
                is SubmitState.Submitted -> {
                    activity.store.trackUserSignedIn()
                    activity.setResult(1001)
                    activity.finish()
                }
                null -> {}
            }
        }
    }
}
