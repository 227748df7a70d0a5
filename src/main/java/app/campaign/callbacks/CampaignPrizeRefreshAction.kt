/*
 * RxJava consumer that, on any event, tells the prize screen's view model to change store; the
 * cast throws unless that view model is a StoreChangeViewModel.
 */
package app.campaign.callbacks

import app.events.AppEvents
import app.presentation2.StoreChangeViewModel
import com.velrevo.presentation.views.activities.campaign.CampaignPrizeSectionActivity
import io.reactivex.functions.Consumer as Consumer2

class CampaignPrizeRefreshAction(private val activity: CampaignPrizeSectionActivity) :
    Consumer2<AppEvents.Event> {
    override fun accept(t: AppEvents.Event) {
        (activity.viewModel as StoreChangeViewModel).changeStore()
    }
}
