/*
 * Declares a Retrofit POST that submits the campaign gift for one store order; the Completable
 * result reports only success or an error.
 */
package app.network.api2

import io.reactivex.Completable as a_2
import retrofit2.http.POST
import retrofit2.http.Path

interface CampaignGiftOrderApi {

    @POST("/api/3.0/stores/{store_id}/campaign-gift/order/{order_id}")
    fun submitCampaignGift(
        @Path("store_id") storeId: Int,
        @Path("order_id") orderId: Long
    ): a_2
}
