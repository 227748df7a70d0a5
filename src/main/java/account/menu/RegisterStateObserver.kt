/*
 * Maps registration events for the login screen onto UI actions. getContentIfNotHandled returns
 * content at most once, so an event that was already consumed is skipped. ExportIdle shows the
 * loading overlay, and ExportStarted tracks and completes the login. ExportPaused opens
 * registration with the view model's pending request, the two error states show an alert, and
 * ExportDone opens the privacy policies.
 */
package account.menu

import androidx.lifecycle.Observer
import loading.LoadingHelper
import app.state.ExportState
import app.util.Event
import app.ui.widgets.showAlertMessage

class RegisterStateObserver(private val fragment: LoginFragment) : Observer<Event<ExportState>?> {
    override fun onChanged(t: Event<ExportState>?) {
        t?.getContentIfNotHandled()?.let {
            when (it) {
                is ExportState.ExportIdle -> LoadingHelper.showLoading(fragment)
                is ExportState.ExportStarted -> {
                    LoginFragment.getSession(fragment).trackLoginSuccess()
                    LoadingHelper.hideLoading(fragment)
                    fragment.onLoginSuccess()
                }
                is ExportState.ExportPaused -> {
                    LoadingHelper.hideLoading(fragment)
                    // If the view model holds no registerRequest, the overlay is hidden and
                    // nothing else happens.
                    fragment.viewModel.registerRequest?.let { data ->
                        LoginFragment.startRegister(fragment, data)
                    }
                }
                is ExportState.ExportMessageError -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.context?.showAlertMessage(message = it.message)
                }
                is ExportState.ExportResourceError -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.context?.showAlertMessage(message = fragment.getString(it.resourceId))
                }
                is ExportState.ExportDone -> {
                    LoginFragment.openPrivacyPolicies(fragment)
                }
            }
        }
    }
}
