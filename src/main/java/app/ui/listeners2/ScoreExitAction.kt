/*
 * Exit action whose behavior is fixed at construction: while tracking is in progress it posts
 * ScoreReset instead of leaving, and otherwise it finishes the activity.
 */
package app.ui.listeners2

import app.events.ScoreEvents
import com.velrevo.presentation.views.activities.ScoreActivity

class ScoreExitAction(
    private val activity: ScoreActivity,
    private val trackInProgress: Boolean
) : () -> Unit {

    override fun invoke() {
        if (trackInProgress) {
            ScoreEvents.post(ScoreEvents.Event.ScoreReset)
        } else {
            activity.finish()
        }
    }
}
