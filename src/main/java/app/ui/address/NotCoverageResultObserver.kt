/*
 * Maps the request's screen event state to the UI of the not-coverage screen. Opened shows
 * loading. Closed starts the marketplace and finishes. Idle hides loading in its error mode and
 * shows the generic request error alert.
 */
package app.ui.address

import androidx.lifecycle.Observer
import app.state.ScreenEventState
import loading.LoadingHelper
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.presentation.views.activities.addresses.NotCoverageGoOtherStoreActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

class NotCoverageResultObserver<T>(@JvmField val activity: NotCoverageGoOtherStoreActivity) :
    Observer<T> {
    override fun onChanged(screenEventState: T) {
        val screenEvent = screenEventState as ScreenEventState?
        if (screenEvent is ScreenEventState.ScreenOpened) {
            LoadingHelper.showLoading(activity)
        } else if (screenEvent is ScreenEventState.ScreenClosed) {
            MarketplaceActivity.start(activity)
            // Because finish comes first, the hide call runs on an activity that is already
            // finishing.
            activity.finish()
            LoadingHelper.hideLoading(activity)
        } else if (screenEvent is ScreenEventState.ScreenIdle) {
            LoadingHelper.hideLoadingOnError(activity)
            activity.showAlertMessage(messageRes = R.string.error_request)
        }
    }
}
