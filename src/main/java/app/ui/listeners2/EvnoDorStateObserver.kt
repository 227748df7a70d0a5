/*
 * Drives loading and exit on the story screen from store results. Empty shows loading, Success
 * hides it and posts an app-foregrounded event, and Cancelled hides it and closes the screen.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import app.events.AppEvents
import app.state.StoreResult
import com.velrevo.R
import com.velrevo.presentation.views.activities.EvnoDorActivity
import loading.LoadingHelper

class EvnoDorStateObserver<T>(private val activity: EvnoDorActivity) : Observer<StoreResult> {
    override fun onChanged(value: StoreResult) {
        when (value) {
            is StoreResult.Empty -> LoadingHelper.showLoading(activity)
            is StoreResult.Success -> {
                LoadingHelper.hideLoading(activity)
                AppEvents.postAppForegrounded()
            }
            is StoreResult.Cancelled -> {
                LoadingHelper.hideLoading(activity)
                activity.run {
                    finish()
                    // Called after finish(). Enter animation 0 means the screen behind appears
                    // without animation, while this one leaves with slide_in_down_fast.
                    overridePendingTransition(0, R.anim.slide_in_down_fast)
                }
            }
        }
    }
}
