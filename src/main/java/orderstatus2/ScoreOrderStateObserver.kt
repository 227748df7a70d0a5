/*
 * Drives the loading overlay and the score-order section from order score events. Each event is
 * consumed once through getContentIfNotHandled, so a null event or an already-handled one changes
 * nothing. Loading shows the overlay and every other state hides it. Only Success reveals
 * clScoreOrder, while ErrorServiceResource and Idle hide it.
 */
package orderstatus2

import androidx.lifecycle.Observer
import app.util.Event
import loading.LoadingHelper
import app.state.OrderScoreState
import views.hide
import views.show

class ScoreOrderStateObserver<T>(val fragment: StatusFragment) : Observer<T> {
    override fun onChanged(data: T) {

        (data as Event<*>?)?.getContentIfNotHandled()?.let {
            // The content is cast to OrderScoreState, and each of the four handled states sets the
            // overlay and the section in its own branch.
            when (it as OrderScoreState) {
                is OrderScoreState.Loading -> {
                    // Overlay calls need an activity, so they are skipped while the fragment has
                    // none. The section visibility in the other branches is still set in that
                    // case.
                    fragment.activity?.let { activity ->
                        LoadingHelper.show(
                            activity
                        )
                    }
                }
                is OrderScoreState.Success -> {
                    fragment.activity?.let { activity ->
                        LoadingHelper.hide(
                            activity
                        )
                    }
                    fragment.binding.clScoreOrder.show()
                }
                is OrderScoreState.ErrorServiceResource -> {
                    fragment.activity?.let { activity ->
                        LoadingHelper.hide(
                            activity
                        )
                    }
                    fragment.binding.clScoreOrder.hide()
                }
                is OrderScoreState.Idle -> {
                    fragment.activity?.let { activity ->
                        LoadingHelper.hide(
                            activity
                        )
                    }
                    fragment.binding.clScoreOrder.hide()
                }
            }
        }
    }
}
