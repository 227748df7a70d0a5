/*
 * The loaded states carry a list and the empty states are singletons, so each of the two lists has
 * its own loaded and empty state.
 */
package prizestate

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

/**
 * The campaign screen's lists: the prizes the user takes part in, then the other prizes of the
 * store, each loaded or empty.
 */
sealed class PrizeListState {
    data class PrizesLoaded(val items: List<CampaignPrizeData>) : PrizeListState()

    object PrizesEmpty : PrizeListState()

    data class OtherPrizesLoaded(val items: List<CampaignPrizeData>) : PrizeListState()

    object OtherPrizesEmpty : PrizeListState()
}
