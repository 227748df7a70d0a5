/*
 * Declares a Retrofit POST that fetches the campaign gift prizes of one store order, parsed into a
 * V3 single response with prize attributes and relationships.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseApiV3SingleWithRelationships
import com.velrevo.data.models.prize.AttributesListPrizes
import com.velrevo.data.models.prize.RelationshipsListPrizes
import io.reactivex.Single as q_2
import retrofit2.http.POST
import retrofit2.http.Path

interface CampaignPrizesApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and skip any path in
     * the base URL.
     */
    @POST("/api/3.0/stores/{store_id}/campaign-gift/order/{order_id}/prizes")
    fun getCampaignGiftPrizes(
        @Path("store_id") storeId: Int,
        @Path("order_id") orderId: Long
    ): q_2<ServerResponseApiV3SingleWithRelationships<AttributesListPrizes, RelationshipsListPrizes>>
}
