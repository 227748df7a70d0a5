/*
 * Closes EvnoDorActivity on any AppEvent, then overrides the transition with no enter animation
 * and slide_in_down_fast as exit.
 */
package app.ui.listeners2

import com.velrevo.R
import com.velrevo.presentation.views.activities.EvnoDorActivity
import app.events.AppEvents.Event as AppEvent
import io.reactivex.functions.Consumer

class StoryCloseConsumer(
    private val activity: EvnoDorActivity
) : Consumer<AppEvent> {
    override fun accept(event: AppEvent) {
        activity.finish()
        activity.overridePendingTransition(0, R.anim.slide_in_down_fast)
    }
}
