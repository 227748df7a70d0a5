/*
 * Maps social-login RegisterState values for the login screen onto UI actions. RegisterLoading
 * shows the overlay, and RegisterIdle tracks a login start and an attempt tagged menu_login before
 * completing the login. RegisterUserError opens registration with the state's register data, and
 * the two error states show an alert. Every branch except RegisterLoading hides the overlay before
 * acting.
 */
package account.menu

import androidx.lifecycle.Observer
import loading.LoadingHelper
import app.state.RegisterState
import app.ui.widgets.showAlertMessage

class SocialLoginStateObserver(private val fragment: LoginFragment) : Observer<RegisterState?> {
    override fun onChanged(t: RegisterState?) {
        t?.let {
            when (t) {
                is RegisterState.RegisterLoading -> LoadingHelper.showLoading(fragment)
                is RegisterState.RegisterIdle -> {
                    LoginFragment.getSession(fragment).trackLoginStarted()
                    // The false flag and the menu_login origin are literals; no data from the
                    // state feeds these tracking calls.
                    LoginFragment.getSession(fragment).trackLoginAttempt(false, "menu_login")
                    LoadingHelper.hideLoading(fragment)
                    fragment.onLoginSuccess()
                }
                is RegisterState.RegisterUserError -> {
                    LoadingHelper.hideLoading(fragment)
                    LoginFragment.startRegister(fragment, t.register)
                }
                is RegisterState.RegisterMessageError -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.context?.showAlertMessage(message = t.message)
                }
                is RegisterState.RegisterResourceError -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.context?.showAlertMessage(message = fragment.getString(t.resourceId))
                }
            }
        }
    }
}
