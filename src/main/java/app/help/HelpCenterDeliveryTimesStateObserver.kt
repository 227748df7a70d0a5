/*
 * Renders the state of loading the delivery days. On success it hides the error layout, fills the
 * days adapter, picks its initial day and hides the loader. On failure it raises pendingStep and
 * shows the error view with it. An invalid-campaign response removes that campaign id and reloads
 * the list.
 */
package app.help

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment
import app.helpcenter.state.DeliveryTimesState
import views.hide
import loading.LoadingHelper

class HelpCenterDeliveryTimesStateObserver(
    val fragment: HelpCenterDeliveryTimesFragment
) : Observer<Any> {

    override fun onChanged(it: Any) {
        it as DeliveryTimesState
        when (it) {
            is DeliveryTimesState.Loading -> LoadingHelper.showLoading(fragment)
            is DeliveryTimesState.Success -> {
                fragment.binding!!.layoutErrorResponse.layoutErrorResponse.hide()
                fragment.daysHelpCenterAdapter.updateDays(it.days)
                // This runs after updateDays, so the initial selection is taken from the new list.
                fragment.daysHelpCenterAdapter.initSelectedDay()
                LoadingHelper.hideLoading(fragment)
            }
            is DeliveryTimesState.Error -> {
                fragment.pendingStep += 1
                // retryMode 0 marks this request, unlike the 1 that DeliveryTimesChangeObserver
                // sets.
                fragment.retryMode = 0
                fragment.showErrorResponse(fragment.pendingStep)
            }
            is DeliveryTimesState.ErrorCampaignInvalid -> {
                fragment.campaignPrizeIds.remove(it.data?.campaignId)
                fragment.loadDeliveryTimes()
            }

        }
    }

}
