/*
 * Drives the loading overlay from the store result. Empty marks the store pending and shows
 * loading, while Success and Cancelled both hide loading and call onStoreReady.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import app.events.AppEvents
import loading.LoadingHelper
import app.state.StoreResult
import com.velrevo.presentation.views.activities.ProductDetailActivity

class ProductDetailStateObserver2(
    private val activity: ProductDetailActivity
) : Observer<StoreResult> {

    override fun onChanged(result: StoreResult?) {
        // A null result or any other result leaves the screen untouched, and isStorePending is
        // never cleared in this observer.
        when (result) {
            is StoreResult.Empty -> {
                activity.isStorePending = true
                LoadingHelper.showLoading(activity)
            }
            is StoreResult.Success -> {
                // Only Success posts the app-foregrounded event.
                AppEvents.postAppForegrounded()
                LoadingHelper.hideLoading(activity)
                activity.onStoreReady()
            }
            is StoreResult.Cancelled -> {
                LoadingHelper.hideLoading(activity)
                activity.onStoreReady()
            }
            else -> {}
        }
    }
}
