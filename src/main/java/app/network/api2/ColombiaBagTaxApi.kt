/*
 * Fetches the bag-tax product data for a store and zone, authorized by the user token, and returns
 * the raw response.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ColombiaBagTaxApi {

    @GET("3.1/stores/{storeId}/products/colombia-bag-tax")
    fun getColombiaBagTax(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Int,
        @Query("zoneId") zoneId: Int
    ): q_2<Response<ResponseBody>>
}
