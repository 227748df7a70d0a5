/*
 * Maps return-state updates from the email login flow to loading, alerts and navigation. Reset
 * moves to privacy policies. Both error kinds hide loading and show an alert. Hidden dismisses
 * loading and starts phone validation. Cancelled records the sign-in and closes with result 1001.
 * Dismissed shows loading. Any other state, and null, does nothing.
 */
package app.login.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import app.state.ReturnState
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity
import loading.LoadingHelper
import app.ui.widgets.showAlertMessage

class LoginStateObserver2<T>(val activity: LoginWithEmailActivity) : Observer<T> {
    override fun onChanged(value: T) {
        val data = value as ReturnState?
        data?.let {
            when (it) {
                is ReturnState.Reset -> {
                    LoginWithEmailActivity.navigateToPrivacyPolicies(activity)
                }
                is ReturnState.ErrorReturnResource -> {
                    LoadingHelper.hide(activity)
                    activity.showAlertMessage(
                        messageRes = it.resource,
                    )
                }
                is ReturnState.ErrorReturnMessage -> {
                    LoadingHelper.hide(activity)
                    activity.showAlertMessage(
                        message = it.message,
                    )
                }
                is ReturnState.Hidden -> {

                    LoadingHelper.dismiss(activity)

                    // Phone number has to be validated before continuing
                    val startVerification = Intent(activity, ValidatePhoneActivity::class.java)
                    // The validation outcome returns to the activity's onActivityResult with
                    // request code 1002, so the activity must check that same code.
                    activity.startActivityForResult(
                        startVerification,
                        1002
                    )
                }
                is ReturnState.Cancelled -> {

                    // The sign-in is tracked before loading is hidden and the result is set, so it
                    // is recorded even though the screen closes right after.
                    activity.store.trackUserSignedIn()

                    LoadingHelper.hide(activity)

                    activity.setResult(1001)
                    activity.finish()
                }
                is ReturnState.Dismissed -> {
                    LoadingHelper.show(activity)
                }
                else -> {
                }
            }
        }
    }
}
