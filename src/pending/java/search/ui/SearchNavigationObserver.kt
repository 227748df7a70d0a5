/*
 * Reacts to each StoreResult: success hides loading, re-runs the search via the retry button and
 * posts a foreground event; cancellation finishes the activity; an empty result shows the empty
 * state; anything else, null included, does nothing.
 */
package search.ui

import androidx.lifecycle.Observer
import app.events.AppEvents
import loading.LoadingHelper
import app.state.StoreResult
import com.velrevo.ui.SearchActivity

class SearchNavigationObserver(private val activity: SearchActivity) : Observer<StoreResult> {
    override fun onChanged(storeResult: StoreResult?) {
        when (storeResult) {
            is StoreResult.Success -> {
                // After the cart is cleared, the retry click runs the search again.
                activity.onCartCleared()
                LoadingHelper.hide(activity)
                activity.binding.viewServiceErrorLayout.retryButton.performClick()
                // Posted only after the retry click has started the new search.
                AppEvents.postAppForegrounded()
            }
            is StoreResult.Cancelled -> activity.finish()
            is StoreResult.Empty -> LoadingHelper.showEmpty(activity)
            else -> {

            }
        }
    }
}
