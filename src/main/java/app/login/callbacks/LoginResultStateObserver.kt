/*
 * Handles one-shot ExportState events for the login screen. Each event's content is read through
 * getContentIfNotHandled, so when that call returns null nothing happens. The state then decides
 * between showing loading, finishing the login, routing to checkout or registration, showing an
 * alert, or opening the privacy policies screen for a result.
 */
package app.login.callbacks

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.Observer
import app.state.ExportState
import app.util.Event
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import loading.LoadingHelper
import app.ui.widgets.DialogUtils

/**
 * Listener that observes the login result events and fires the event for each state.
 */
class LoginResultStateObserver(private val activity: LoginUserActivity)
    : Observer<Event<ExportState>?> {
    override fun onChanged(event: Event<ExportState>?) {
        event?.getContentIfNotHandled()?.let { exportState ->
            when (exportState) {
                ExportState.ExportIdle -> LoadingHelper.showLoading(activity)

                ExportState.ExportStarted -> {
                    LoginUserActivity.getAnalytics(activity).trackUserSignedIn()
                    LoadingHelper.hideLoading(activity)
                    activity.navigateAfterLogin()
                }

                ExportState.ExportPaused -> {
                    LoadingHelper.hideLoading(activity)

                    with(activity) {
                        // The route depends on the screen string: exactly "checkout" opens
                        // checkout; any other value goes to registration, but only when a
                        // registerRequest exists, so with none this state only hides loading.
                        if (screen == "checkout") {
                            checkoutNavigator.openCheckout(this)

                        } else {
                            loginViewModel.registerRequest?.let {
                                LoginUserActivity.navigateToRegister(this, it)
                            }
                        }
                    }

                }

                is ExportState.ExportResourceError -> {
                    LoadingHelper.hideLoading(activity)
                    DialogUtils.showAlertMessage(activity,
                            resId = exportState.resourceId)
                }

                is ExportState.ExportMessageError -> {
                    LoadingHelper.hideLoading(activity)
                    DialogUtils.showAlertMessage(activity,
                            message = exportState.message)
                }

                ExportState.ExportDone -> {
                    LoadingHelper.hideLoading(activity)

                    Intent(activity, PrivacyPoliciesActivity::class.java).apply {
                        putExtra("comeFromUpdate", true)
                        putExtra("valueFunnelStep", "menu_login")
                        // The cast selects the Parcelable overload of putExtra, since a bare null
                        // would match several overloads; the stored extra is null.
                        putExtra("country", null as Parcelable?)
                        putExtra("isFromStore", true)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // The activity is started inside apply after all extras and the flag are
                        // set, and its result comes back with request code 104.
                        activity.startActivityForResult(this, 104)
                    }
                }
            }
        }
    }
}
