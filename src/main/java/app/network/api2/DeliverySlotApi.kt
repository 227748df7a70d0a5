/*
 * Declares a Retrofit GET with no authorization header that fetches the next available delivery
 * slots for a store and zone, emitted raw.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DeliverySlotApi {

    @GET("3.1/stores/{storeId}/next-all-available-delivery-slot")
    fun getNextDeliverySlots(
        @Path("storeId") storeId: Int,
        @Query("zoneId") zoneId: Int
    ): q_2<Response<ResponseBody>>
}
