/*
 * On any error, sets the view model's campaign data state to Failed and discards the Throwable.
 */
package app.prizes

import io.reactivex.functions.Consumer
import state.CampaignDataState

internal class CampaignDataErrorConsumer(private val viewModel: JalvoDexViewModel) :
    Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel._campaignDataState.value = CampaignDataState.Failed
    }
}
