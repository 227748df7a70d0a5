/*
 * RxJava consumer that ignores the event it gets and closes the campaign prize screen with a
 * slide-down exit.
 */
package app.campaign.callbacks

import app.events.AppEvents
import com.velrevo.R
import com.velrevo.presentation.views.activities.campaign.CampaignPrizeSectionActivity
import io.reactivex.functions.Consumer as Consumer2

class CampaignPrizeFinishAction(private val activity: CampaignPrizeSectionActivity)
    : Consumer2<AppEvents.Event> {
    override fun accept(t: AppEvents.Event) {
        activity.finish()
        // Zero means no enter animation; this call comes right after finish so it replaces the
        // default transition.
        activity.overridePendingTransition(0,R.anim.slide_in_down_fast)
    }
}
