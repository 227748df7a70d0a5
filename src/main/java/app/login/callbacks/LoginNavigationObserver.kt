/*
 * Turns NavigationResult values into screen changes for LoginUserActivity. Finished shows the
 * loading indicator, GoToView starts the target activity and closes the login screen, and both
 * error results hide loading and show an alert.
 */
package app.login.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import app.state.NavigationResult
import loading.LoadingHelper
import app.ui.widgets.DialogUtils

/**
 * Listener that observes the navigation result and opens the next screen.
 */
class LoginNavigationObserver(private val activity: LoginUserActivity)
    : Observer<NavigationResult?> {
    override fun onChanged(state: NavigationResult?) {
        when (state) {
            is NavigationResult.Finished -> LoadingHelper.showLoading(activity)

            is NavigationResult.GoToView -> {
                LoadingHelper.hideLoading(activity)

                Intent(activity, state.activity).run {
                    with(activity) {
                        // Registration extras are added only when the view model holds a
                        // registerRequest; otherwise the target activity starts with no extras.
                        loginViewModel.registerRequest?.let {
                            putExtra("PARAMETER_NEW_CLIENT", it)
                            putExtra("NEW_USER", true)
                        }
                    }
                    activity.startActivity(this)
                    // Finishing right after startActivity removes the login screen from the back
                    // stack, so going back from the target does not return here.
                    activity.finish()
                }
            }

            is NavigationResult.ErrorMessage -> {
                LoadingHelper.hideLoading(activity)
                DialogUtils.showAlertMessage(activity, message = state.message)
            }

            is NavigationResult.ErrorResource -> {
                LoadingHelper.hideLoading(activity)
                DialogUtils.showAlertMessage(activity, resId = state.resource)
            }

            null -> {}
        }
    }
}
