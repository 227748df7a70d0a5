/*
 * Drives RegisterActivity from RegisterState changes. Loading shows the indicator; success records
 * sign-up and privacy acceptance, sets a result and closes the screen; message or resource errors
 * hide loading and show an alert. Null states are ignored.
 */
package app.login.callbacks

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.login.RegisterActivity
import app.state.RegisterState
import loading.LoadingHelper
import app.ui.widgets.showAlertMessage

/**
 * Listener that observes the `RegisterState` and fires the events based on state changes.
 */
class RegisterAuthStateObserver(private val activity: RegisterActivity) : Observer<RegisterState> {
    override fun onChanged(state: RegisterState?) {
        with(activity) {
            state?.let {
                when (it) {
                    RegisterState.RegisterIdle -> {
                        tracker.trackUserSignedUp()
                        // Privacy acceptance is tracked with false and menu_login here, while the
                        // login-screen observer sends true and check_out_login.
                        tracker.trackPrivacyPolicyAccepted(false,
                                "menu_login")

                        LoadingHelper.hideLoading(this)
                        // The result code is set before finish so the activity that started this
                        // screen for a result receives 1001.
                        setResult(1001)

                        finish()
                    }

                    RegisterState.RegisterLoading -> LoadingHelper.showLoading(this)

                    is RegisterState.RegisterMessageError -> {
                        LoadingHelper.hideLoading(this)
                        showAlertMessage(message = it.message)
                    }

                    is RegisterState.RegisterResourceError -> {
                        LoadingHelper.hideLoading(this)
                        showAlertMessage(messageRes = it.resourceId)
                    }

                    is RegisterState.RegisterUserError -> {
                    }
                }
            }
        }
    }
}
