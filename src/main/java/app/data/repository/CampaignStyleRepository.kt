/*
 * Fetches the campaign style model for a URL by passing it straight to the API and returning that
 * Single unchanged.
 */
package app.data.repository

import app.contracts.CampaignStyleService
import app.network.api2.CampaignStyleApi
import com.velrevo.presentation.models.CampaignStyleModel
import io.reactivex.Single as q_2

class CampaignStyleRepository(
    private val campaignApi: CampaignStyleApi
) : CampaignStyleService {

    override fun getCampaignStyle(url: String): q_2<CampaignStyleModel> =
        campaignApi.getCampaignStyle(url)
}
