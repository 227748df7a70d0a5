/*
 * Maps each RegisterState emitted to the login screen onto UI work on LoginUserActivity. The
 * loading state shows the loading indicator; every other state first hides it and then navigates
 * onward or shows an alert. A null state is ignored.
 */
package app.login.callbacks

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import app.state.RegisterState
import loading.LoadingHelper
import app.ui.widgets.DialogUtils

/**
 * Observes the Auth States to fire events for each one of them.
 */
class LoginAuthStateObserver(private val activity: LoginUserActivity)
    : Observer<RegisterState> {
    override fun onChanged(state: RegisterState?) {
        with(activity) {
            state?.let {
                when (it) {
                    RegisterState.RegisterIdle -> {
                        // Successful registration records the sign-up and the privacy-policy
                        // acceptance (true, check_out_login) before loading is hidden and the
                        // post-login navigation runs.
                        LoginUserActivity.getAnalytics(this).trackUserSignedUp()
                        LoginUserActivity.getAnalytics(this).trackPrivacyPolicyAccepted(true,
                                "check_out_login")

                        LoadingHelper.hideLoading(this)
                        navigateAfterLogin()
                    }

                    RegisterState.RegisterLoading -> LoadingHelper.showLoading(this)

                    is RegisterState.RegisterUserError -> {
                        LoadingHelper.hideLoading(this)
                        // The user error carries its register data, which is passed on so the
                        // register screen opens with it.
                        LoginUserActivity.navigateToRegister(this, it.register)
                    }

                    is RegisterState.RegisterMessageError -> {
                        LoadingHelper.hideLoading(this)
                        DialogUtils.showAlertMessage(this, message = it.message)
                    }

                    is RegisterState.RegisterResourceError -> {
                        LoadingHelper.hideLoading(this)
                        DialogUtils.showAlertMessage(this, resId = it.resourceId)
                    }
                }
            }
        }
    }
}
