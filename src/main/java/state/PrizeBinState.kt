/*
 * Either the loaded prize data or a singleton failure that carries no error detail.
 */
package state

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

/** Prize of the payment-method campaign: its data once loaded, or the failure to load it. */
sealed class PrizeBinState {
    data class Loaded(val data: CampaignPrizeData) : PrizeBinState()

    object Failed : PrizeBinState()
}
