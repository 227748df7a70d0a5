package app.ui.listeners2

import alerts.showAlertMessage
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.activities.ClosedStoreActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import loading.LoadingHelper
import app.state.ScreenEventState

class ClosedStoreStateObserver(private val activity: ClosedStoreActivity) : Observer<ScreenEventState> {
    override fun onChanged(state: ScreenEventState?) {
        when (state) {
            is ScreenEventState.OPENED -> LoadingHelper.showLoading(activity)
            is ScreenEventState.CLOSED -> {
                with(ClosedStoreActivity) {
                    MarketplaceActivity.start(
                        activity = activity,
                        shouldShowInstantActions = true
                    )
                }
                LoadingHelper.dismissLoading(activity)
            }
            is ScreenEventState.IDLE -> {
                // IDLE means the request failed: loading hides and an error alert appears.
                LoadingHelper.hideLoading(activity)
                activity.showAlertMessage(messageResourceId = R.string.error_request)
            }
            else -> {
            }
        }
    }
}
