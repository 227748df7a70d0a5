/*
 * Describes loading delivery time slots as a sealed set of outcomes: loading, the list of days on
 * success, or a plain or campaign-specific error.
 */
package app.helpcenter.state

import app.campaign.CampaignInvalidDataSource as CampaignInvalidData
import com.velrevo.domain.models.helpcenter.deliveryTimes.Day

sealed class DeliveryTimesState {
    data class Error(
        val error: String = ""
    ) : DeliveryTimesState()

    /**
     * Carries the campaign id and an optional payload alongside the message.
     */
    data class ErrorCampaignInvalid(
        val id: String,
        val error: String,
        val data: CampaignInvalidData?
    ) : DeliveryTimesState()

    data class Success(
        val days: List<Day>
    ) : DeliveryTimesState()

    object Loading : DeliveryTimesState()
}
