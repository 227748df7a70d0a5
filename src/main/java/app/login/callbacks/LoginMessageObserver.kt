/*
 * Reacts to SubmitState changes on the login screen: a submitted state records a sign-in and runs
 * the post-login navigation, while the two error states show an alert built from a text message or
 * a string resource.
 */
package app.login.callbacks

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import app.state.SubmitState
import app.ui.widgets.DialogUtils

/**
 * Listener that observes the `SubmitState`.
 * Fires the event for the `SubmitState` cases
 */
class LoginMessageObserver(private val activity: LoginUserActivity)
    : Observer<SubmitState> {
    override fun onChanged(state: SubmitState?) {
        with(activity) {
            // Null states and any SubmitState not matched below are ignored, and no loading
            // indicator is touched here.
            state?.let {
                when (it) {
                    SubmitState.Submitted -> {
                        LoginUserActivity.getAnalytics(this).trackUserSignedIn()
                        navigateAfterLogin()
                    }

                    is SubmitState.Error -> {
                        DialogUtils.showAlertMessage(this, message = it.message)
                    }

                    is SubmitState.ErrorResource -> {
                        DialogUtils.showAlertMessage(this, resId = it.resource)
                    }

                    else -> {}
                }
            }
        }
    }
}
