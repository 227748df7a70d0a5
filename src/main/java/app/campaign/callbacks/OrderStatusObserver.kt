/*
 * LiveData observer that drives the prize screen from a store result. Empty shows the loading
 * indicator. Success resets the shelves, opens the home store screen and hides loading. Cancelled
 * hides loading and closes the prize screen.
 */
package app.campaign.callbacks

import androidx.lifecycle.Observer
import app.events.AppEvents
import app.events.ShelfEvents
import app.state.StoreResult
import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.activities.campaign.CampaignPrizeSectionActivity
import loading.LoadingHelper

class OrderStatusObserver(private val activity: CampaignPrizeSectionActivity):
    Observer<StoreResult> {
    override fun onChanged(result: StoreResult) {
        when (result) {
            is StoreResult.Empty -> LoadingHelper.showLoading(activity)
            is StoreResult.Success -> {
                ShelfEvents.shelfSubject.onNext(ShelfEvents.Event.ShelvesReset)
                HomeStoreActivity.start(activity)
                // Posts a foreground event, the type that EventTypeFilter lets through.
                AppEvents.postAppForegrounded()
                LoadingHelper.hideLoading(activity)

            }
            is StoreResult.Cancelled -> {
                LoadingHelper.hideLoading(activity)
                activity.finish()
                // Same exit as CampaignPrizeFinishAction: no enter animation and a slide-down
                // exit.
                activity.overridePendingTransition(0,R.anim.slide_in_down_fast)
            }
        }
    }

}
