/*
 * Turns a failure into a campaign state on the DetailState's campaignLiveData, keeping extra
 * fields only for CampaignInvalidException.
 */
package app.cancel.order

import app.campaign.CampaignInvalidException
import app.helpcenter.state.CampaignState
import io.reactivex.functions.Consumer

internal class CancelOrderFailureConsumer<T>(private val viewModel: DetailState) : Consumer<T> {
    override fun accept(t: T) {
            val error = t as Throwable

            // This exception also carries an id and data, which the plain Error state has no room
            // for.
            if (error is CampaignInvalidException) {
                viewModel.campaignLiveData.value = CampaignState.ErrorCampaignInvalid(
                    error.id,
                    error.message.toString(),
                    error.data
                )
            } else {
                // Any other Throwable keeps only its message, and a null message becomes "null".
                viewModel.campaignLiveData.value = CampaignState.Error(error.message.toString())
            }
    }
}
