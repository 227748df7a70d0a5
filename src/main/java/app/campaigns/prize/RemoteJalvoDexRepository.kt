package app.campaigns.prize

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.CampaignsApi

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.jalvoDex.JalvoDexAttributes
import com.velrevo.data.models.jalvoDex.JalvoDexRelationship
import com.velrevo.domain.models.jalvoDex.JalvoDex

import campaign.prize.ShoppingListStore

import io.reactivex.Single as q_2

/**
 * Prizes Campaign repository
 * @property jalvoDexApi [CampaignsApi]
 * @property jsonMapper [ApiResponseParser]
 */
class RemoteJalvoDexRepository(
    private val jalvoDexApi: CampaignsApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapJalvoDex: (ResponseJsonApi) -> JalvoDex,
): ShoppingListStore {

    /**
     * The campaignId argument is sent to the API as serverZoneId. Each JSON:API item in data is
     * mapped to one JalvoDex, and its attributes and relationships are parsed with the two
     * classes given.
     */
    override fun observePrizesCampaigns(campaignId: Long, token: String): q_2<List<JalvoDex>> =
        JsonApiResponseMapper.mapToResponseJsonApiList(
            jalvoDexApi.getOrderCampaignLists(
                token = token,
                orderId = campaignId,
            ),
            JalvoDexAttributes::class.java,
            JalvoDexRelationship::class.java,
            jsonMapper,
            mapJsonApi,
        ).map { response -> response.data.map(mapJalvoDex) }

    /**
     * This works the same way as getUserPrizesCampaigns, but it calls getStoreCampaigns instead of
     * getOrderCampaignLists. The campaignId argument is again sent as serverZoneId.
     */
    override fun getPrizesCampaigns(campaignId: Long, token: String): q_2<List<JalvoDex>> =
        JsonApiResponseMapper.mapToResponseJsonApiList(
            jalvoDexApi.getStoreCampaigns(
                token = token,
                storeId = campaignId,
            ),
            JalvoDexAttributes::class.java,
            JalvoDexRelationship::class.java,
            jsonMapper,
            mapJsonApi,
        ).map { response ->
            response.data.map(mapJalvoDex)
        }

}
