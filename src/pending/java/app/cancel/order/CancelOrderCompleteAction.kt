package app.cancel.order

import app.helpcenter.state.CampaignState
import os.Action

internal class CancelOrderCompleteAction(private val viewModel: DetailState) : Action {
    override fun run() {
        viewModel.campaignLiveData.value = CampaignState.Idle
    }
}
