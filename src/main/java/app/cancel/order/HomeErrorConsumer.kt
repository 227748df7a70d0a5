/*
 * Turns a failure into a delivery-times state on the DetailState's deliveryTimesLiveData, keeping
 * extra fields only for CampaignInvalidException.
 */
package app.cancel.order

import app.campaign.CampaignInvalidException
import app.helpcenter.state.DeliveryTimesState
import io.reactivex.functions.Consumer

internal class HomeErrorConsumer<T>(private val viewModel: DetailState) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable

            // This exception also carries an id and data, which the plain Error state has no room
            // for.
            if (error is CampaignInvalidException) {
                viewModel.deliveryTimesLiveData.value = DeliveryTimesState.ErrorCampaignInvalid(
                    error.id,
                    error.message.toString(),
                    error.data
                )
            } else {
                // Any other Throwable keeps only its message, and a null message becomes "null".
                viewModel.deliveryTimesLiveData.value = DeliveryTimesState.Error(error.message.toString())
            }
    }
}
