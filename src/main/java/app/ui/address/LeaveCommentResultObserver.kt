package app.ui.address

import androidx.lifecycle.Observer
import app.state.ScreenEventState
import loading.LoadingHelper
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.presentation.views.activities.addresses.NotCoverageLeaveCommentActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

/**
 * Maps comment screen states onto loading, navigation and an error alert.
 */
class LeaveCommentResultObserver<T>(@JvmField val activity: NotCoverageLeaveCommentActivity) :
    Observer<T> {
    override fun onChanged(screenEventState: T) {
        val screenEvent = screenEventState as ScreenEventState?
        if (screenEvent is ScreenEventState.ScreenOpened) {
            LoadingHelper.showLoading(activity)
        } else if (screenEvent is ScreenEventState.ScreenClosed) {
            // Unlike the other flow, this screen is not finished after opening the marketplace.
            MarketplaceActivity.start(activity)
            LoadingHelper.hideLoading(activity)
        } else if (screenEvent is ScreenEventState.ScreenIdle) {
            // Idle is treated as failure and shows the generic request error.
            LoadingHelper.hideLoadingOnError(activity)
            activity.showAlertMessage(messageRes = R.string.error_request)
        }
    }
}
