/*
 * The all-campaigns pair (Loaded, Empty) and the user's pair (UserPrizes, EmptyUserPrizes) let one
 * observer tell which list an update belongs to.
 */
package state

import com.velrevo.domain.models.jalvoDex.JalvoDex

/** Campaign lists of the prizes screen: all campaigns, or the user's own, each possibly empty. */
sealed class CampaignListState {
    data class Loaded(val prizeList: List<JalvoDex>) : CampaignListState()

    object Empty : CampaignListState()

    data class UserPrizes(val prizeList: List<JalvoDex>) : CampaignListState()

    object EmptyUserPrizes : CampaignListState()
}
