/*
 * Publishes a prize list to the same list state that CampaignListConsumer uses, wrapped in a new
 * Event: a non-empty list becomes UserPrizes and an empty one becomes EmptyUserPrizes.
 */
package app.prizes

import com.velrevo.domain.models.jalvoDex.JalvoDex
import io.reactivex.functions.Consumer
import state.CampaignListState
import app.util.Event

internal class UserPrizesListConsumer(private val viewModel: JalvoDexViewModel) : Consumer<List<JalvoDex>> {

    override fun accept(campaigns: List<JalvoDex>) {
        if (campaigns.isNotEmpty()) {
            viewModel._alraVoListState.value = Event(CampaignListState.UserPrizes(prizeList = campaigns))
        } else {
            viewModel._alraVoListState.value = Event(CampaignListState.EmptyUserPrizes)
        }
    }
}
