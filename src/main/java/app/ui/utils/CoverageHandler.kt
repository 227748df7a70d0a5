/*
 * Turns each coverage state into one UI step for the given activity. The pending state shows the
 * shared loading view, and every other state hides it before it navigates or shows an alert. Which
 * screen follows a no-coverage result depends on the activity's type.
 */
package app.ui.utils

import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.AddressTrackingLogger
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.addresses.NotCoverageLeaveCommentActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import loading.LoadingHelper
import misavo.EmailCoverageState

/**
 * Acts on the coverage check of an address added or picked without a store: a saved address opens the
 * marketplace, an address that no store covers opens the leave-a-comment screen.
 */
object CoverageHandler {
    fun handleCoverageState(state: EmailCoverageState, activity: AppCompatActivity, tracker: AddressTrackingLogger) {
        when (state) {
            EmailCoverageState.PendingState -> LoadingHelper.showLoading(activity)
            // Set once the covered address is saved.
            EmailCoverageState.UnverifiedState -> {
                LoadingHelper.hideLoading(activity)
                // Started in a new task and followed by finishAffinity, so the address screens
                // below are closed and back does not return to them.
                MarketplaceActivity.start(activity, newTask = true)
                activity.finishAffinity()
            }
            // Set when the check or the save fails.
            EmailCoverageState.ReadyState -> {
                LoadingHelper.hideLoading(activity)
                // Only a generic request error is shown, and the user stays on the current screen.
                activity.showAlertMessage(messageRes = R.string.error_request)
            }
            // The no-coverage screen is tracked by the activity.
            is EmailCoverageState.HaveNotCoverage -> {
                LoadingHelper.hideLoading(activity)
                if (activity is AddressActivity) {
                    // The address screen gets the city name wrapped in a City, together with the
                    // address that was being added.
                    activity.openNotCoverageComment(City(city = state.emailData.cityName), state.addressSelected)
                } else {
                    // A saved address picked from the list goes to the same comment screen.
                    NotCoverageLeaveCommentActivity.start(activity, emailData = state.emailData)
                }
            }
        }
    }
}
