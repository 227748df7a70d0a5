package app.contracts

import com.velrevo.presentation.models.CampaignStyleModel
import io.reactivex.Single as q_2

/**
 * Contract for campaign styles by campaign token.
 */
interface CampaignStyleService {
    fun fetchCampaignStyles(campaignToken: String): q_2<CampaignStyleModel>
}
