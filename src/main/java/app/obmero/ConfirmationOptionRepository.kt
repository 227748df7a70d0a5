/*
 * Sends the user's choice for a campaign prize to ConfirmationOptionApi as a
 * ConfirmationOptionRequest and returns updateObmeRo's Completable unchanged.
 */
package app.obmero

import com.velrevo.data.models.obmeRo.ConfirmationOptionRequest
import app.network.api2.ConfirmationOptionApi
import io.reactivex.Completable as a_2
import obmero.service.CampaignPrizeService

class ConfirmationOptionRepository(
    private val confirmationOptionApi: ConfirmationOptionApi
) : CampaignPrizeService {

    override fun requestCampaignPrize(
        userId: String,
        orderId: String,
        promotionId: String,
        subsection: Int,
        timeSelected: String,
        accessToken: String
    ): a_2 {
        // subsection is converted with toString, so 2 is sent as "2".
        return confirmationOptionApi.updateObmeRo(
            accessToken,
            ConfirmationOptionRequest(userId, orderId, promotionId, subsection.toString(), timeSelected)
        )
    }
}
