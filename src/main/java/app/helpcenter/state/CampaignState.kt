/*
 * Models the campaign request as a sealed set of outcomes, so an exhaustive `when` can cover each
 * case.
 */
package app.helpcenter.state

import app.campaign.CampaignInvalidDataSource as CampaignInvalidData

sealed class CampaignState {

    data class Error(
        val error: String = ""
    ) : CampaignState()

    data class ErrorCampaignInvalid(
        val id: String,
        val error: String,
        val data: CampaignInvalidData?
    ) : CampaignState()

    object Loading : CampaignState()
    object Idle : CampaignState()
}
