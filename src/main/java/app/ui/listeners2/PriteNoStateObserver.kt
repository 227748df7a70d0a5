/*
 * Reacts to StoreResult values for PriteNoDetailActivity: Empty shows the loading indicator, while
 * Success and Cancelled both hide it and finish the activity, with Success first posting the
 * app-foregrounded event. Each value is cast to StoreResult, so a value of any other type throws
 * ClassCastException.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import app.events.AppEvents
import loading.LoadingHelper
import app.state.StoreResult
import com.velrevo.presentation.views.activities.PriteNoDetailActivity

class PriteNoStateObserver<T>(private val activity: PriteNoDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        when (result as StoreResult) {
            is StoreResult.Empty -> {
                LoadingHelper.showLoading(activity)
            }
            is StoreResult.Success -> {
                AppEvents.postAppForegrounded()
                LoadingHelper.hideLoading(activity)
                activity.finish()
            }
            is StoreResult.Cancelled -> {
                LoadingHelper.hideLoading(activity)
                activity.finish()
            }
        }
    }
}
