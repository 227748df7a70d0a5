/*
 * Maps ReturnState values to UI updates on LoginUserActivity. Dismissed shows loading, Cancelled
 * records a sign-in and runs the post-login navigation, Hidden and Closed both hide loading and
 * clear the activity's loading flag, and the two error states show an alert. Null and unmatched
 * states do nothing.
 */
package app.login.callbacks

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import app.state.ReturnState
import loading.LoadingHelper
import app.ui.widgets.DialogUtils

/**
 * Observes the Login States to fire events for each one of them.
 */
class LoginStateObserver(private val activity: LoginUserActivity)
    : Observer<ReturnState> {
    override fun onChanged(state: ReturnState?) {
        state?.let {
            when (it) {
                ReturnState.Dismissed -> {
                    LoadingHelper.showLoading(activity)
                }

                ReturnState.Cancelled -> {
                    LoginUserActivity.getAnalytics(activity).trackUserSignedIn()
                    LoadingHelper.hideLoading(activity)
                    activity.navigateAfterLogin()
                }

                ReturnState.Hidden -> {
                    LoadingHelper.hideLoading(activity)
                    // Both the LoadingHelper indicator and the activity's own loading flag are
                    // reset, undoing the setLoading(true) made by the cellphone login click.
                    LoginUserActivity.setLoading(activity, false)
                }

                ReturnState.Closed -> {
                    LoadingHelper.hideLoading(activity)
                    LoginUserActivity.setLoading(activity, false)
                }

                is ReturnState.ErrorReturnResource -> {
                    LoadingHelper.hideLoading(activity)
                    DialogUtils.showAlertMessage(activity, resId = it.resource)
                }

                is ReturnState.ErrorReturnMessage -> {
                    LoadingHelper.hideLoading(activity)
                    DialogUtils.showAlertMessage(activity, message = it.message)
                }

                else -> {}
            }
        }
    }
}
