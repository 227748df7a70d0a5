/*
 * When the stream completes, resets the DetailState's campaign LiveData to CampaignState.Idle.
 */
package app.cancel.order

import app.helpcenter.state.CampaignState
import io.reactivex.functions.Action

internal class CancelOrderCompleteAction(private val viewModel: DetailState) : Action {
    override fun run() {
        viewModel.campaignLiveData.value = CampaignState.Idle
    }
}
