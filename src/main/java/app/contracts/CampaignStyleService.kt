/*
 * Loads the campaign style model for a given URL as a Single.
 */
package app.contracts

import com.velrevo.presentation.models.CampaignStyleModel
import io.reactivex.Single as q_2

interface CampaignStyleService {
    fun getCampaignStyle(url: String): q_2<CampaignStyleModel>
}
