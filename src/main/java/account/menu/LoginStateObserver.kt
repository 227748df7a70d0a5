/*
 * Maps each ReturnState sent to the login screen onto UI actions. Dismissed shows the loading
 * overlay, and Cancelled records a successful login and completes it. Hidden and Closed both start
 * phone validation, the two error states show an alert, and Reset opens the privacy policies.
 * Every branch except Dismissed and Reset hides the overlay first, so the overlay shown for
 * Dismissed is cleared by the state that follows.
 */
package account.menu

import androidx.lifecycle.Observer
import loading.LoadingHelper
import app.state.ReturnState
import app.ui.widgets.showAlertMessage

class LoginStateObserver(private val fragment: LoginFragment) : Observer<ReturnState?> {
    override fun onChanged(t: ReturnState?) {
        // A null emission is ignored.
        t?.let {
            when (it) {
                is ReturnState.Dismissed -> LoadingHelper.showLoading(fragment)
                is ReturnState.Cancelled -> {
                    LoginFragment.getSession(fragment).trackLoginSuccess()
                    LoadingHelper.hideLoading(fragment)
                    fragment.onLoginSuccess()
                }
                is ReturnState.Hidden -> {
                    LoadingHelper.hideLoading(fragment)
                    // Hidden and Closed take the same path, each passing false to
                    // startPhoneValidation.
                    LoginFragment.startPhoneValidation(fragment, false)
                }
                is ReturnState.Closed -> {
                    LoadingHelper.hideLoading(fragment)
                    LoginFragment.startPhoneValidation(fragment, false)
                }
                is ReturnState.ErrorReturnMessage -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.context?.showAlertMessage(message = it.message)
                }
                is ReturnState.ErrorReturnResource -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.context?.showAlertMessage(message = fragment.getString(it.resource))
                }
                is ReturnState.Reset -> {
                    LoginFragment.openPrivacyPolicies(fragment)
                }
            }
        }
    }
}
