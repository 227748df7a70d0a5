/*
 * Drives the leave-comment screen from the email lookup result. Loading shows the spinner. Success
 * builds a no-coverage email intent, opens the marketplace with it and finishes the screen. Either
 * error kind hides the spinner in its error mode and shows an alert, with no message for the
 * message case and with the given resource for the resource case.
 */
package app.ui.address

import android.content.Intent
import androidx.lifecycle.Observer
import app.credits.AppUtils
import app.state.EmailResult
import app.presentation2.UserDataViewModel
import loading.LoadingHelper
import app.ui.widgets.showAlertMessage
import com.velrevo.presentation.models.EmailData
import com.velrevo.presentation.views.activities.addresses.NotCoverageLeaveCommentActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

class LeaveCommentEmailObserver<T>(@JvmField val activity: NotCoverageLeaveCommentActivity) :
    Observer<T> {
    override fun onChanged(result: T) {
        val u = result as EmailResult?
        if (u is EmailResult.Loading) {
            LoadingHelper.showLoading(activity)
        } else if (u is EmailResult.Success) {
            val value = activity.emailData.value as EmailData?
            if (value != null) {
                // The email address from the result is combined with the user's full name and
                // email and with the city name and address from the screen's email data.
                val intent: Intent = AppUtils.createNoCoverageEmailIntent(
                    activity, (u as EmailResult.Success).email,
                    (activity.userDataViewModel.value as UserDataViewModel).getUserFullName(),
                    (activity.userDataViewModel.value as UserDataViewModel).getUserEmail(),
                    value.cityName, value.address
                )
                MarketplaceActivity.start(activity, intent)
                activity.finish()
            }
            LoadingHelper.hideLoading(activity)
        } else if (u is EmailResult.ErrorReturnMessage) {
            LoadingHelper.hideLoadingOnError(activity)
            activity.showAlertMessage(message = null)
        } else if (u is EmailResult.ErrorReturnResource) {
            LoadingHelper.hideLoadingOnError(activity)
            activity.showAlertMessage(messageRes = (u as EmailResult.ErrorReturnResource).resource)
        }
    }
}
