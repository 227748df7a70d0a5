/*
 * Reacts to rating results on the score screen. An empty result shows the loading indicator, while
 * success and error both hide it and save the rating for the order.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.ScoreActivity
import loading.LoadingHelper
import app.review.RatingResult

class ScoreEventObserver(
    private val activity: ScoreActivity
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // The cast is unchecked, so any value that is not a RatingResult throws
        // ClassCastException.
        when(val state = value as RatingResult) {
            is RatingResult.Success -> {
                LoadingHelper.hideLoading(activity)
                // With no order id, the score is saved under 0.
                activity.errorViewModel.saveScore(
                    activity.orderId ?: 0L,
                    state.rating
                )
            }
            is RatingResult.Error -> {
                LoadingHelper.hideLoading(activity)
                activity.errorViewModel.saveScore(
                    activity.orderId ?: 0L,
                    state.rating
                )
            }
            is RatingResult.Empty -> LoadingHelper.showLoading(activity)
        }
    }

}
