/*
 * Observes ScreenEventState for ClosedStoreActivity and turns it into screen feedback: opened
 * shows loading, closed moves to the marketplace, and idle shows an error alert.
 */
package app.ui.listeners2

import app.ui.widgets.showAlertMessage
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.activities.ClosedStoreActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import loading.LoadingHelper
import app.state.ScreenEventState

class ClosedStoreStateObserver(private val activity: ClosedStoreActivity) : Observer<ScreenEventState> {
    override fun onChanged(state: ScreenEventState?) {
        // A null state, or any subtype not listed here, reaches the empty else branch and changes
        // nothing.
        when (state) {
            is ScreenEventState.ScreenOpened -> LoadingHelper.showLoading(activity)
            is ScreenEventState.ScreenClosed -> {
                // Closed starts MarketplaceActivity first and then calls dismissLoading, while the
                // idle branch uses hideLoading instead.
                MarketplaceActivity.start(activity)
                LoadingHelper.dismissLoading(activity)
            }
            is ScreenEventState.ScreenIdle -> {
                // ScreenIdle means the request failed: loading hides and an error alert appears.
                LoadingHelper.hideLoading(activity)
                activity.showAlertMessage(messageRes = R.string.error_request)
            }
            else -> {
            }
        }
    }
}
