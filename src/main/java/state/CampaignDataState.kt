/*
 * Loaded carries one campaign's prize data, and Failed is a singleton with no error detail.
 */
package state

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

/** Prize data of one campaign: loaded, or the failure to load it. */
sealed class CampaignDataState {
    data class Loaded(val prizeData: CampaignPrizeData) : CampaignDataState()

    object Failed : CampaignDataState()
}
