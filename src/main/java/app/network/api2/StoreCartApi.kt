/*
 * Fetches the cart of one order in a store for a zone, authorized by the user token, as a raw
 * response.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreCartApi {

    @GET("3.1/stores/{storeId}/order/{orderId}/cart")
    fun getOrderCart(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Int,
        @Path("orderId") orderId: Long,
        @Query("zoneId") zoneId: Int
    ): q_2<Response<ResponseBody>>
}
