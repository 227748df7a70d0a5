/*
 * Loads a campaign style from a full URL given on each call, deserialized straight into
 * CampaignStyleModel.
 */
package app.network.api2

import com.velrevo.presentation.models.CampaignStyleModel
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Url

interface CampaignStyleApi {

    @GET
    fun getCampaignStyle(
        @Url url: String
    ): q_2<CampaignStyleModel>
}
