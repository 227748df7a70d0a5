/*
 * Posts ScoreCleared before delegating to the activity's back handling, so the event goes out
 * before the screen leaves.
 */
package app.ui.listeners2

import android.view.View
import app.events.ScoreEvents
import com.velrevo.presentation.views.activities.ScoreActivity

class ScoreBackClickListener(private val activity: ScoreActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ScoreEvents.post(ScoreEvents.Event.ScoreCleared)
        activity.onBackPressed()
    }
}
