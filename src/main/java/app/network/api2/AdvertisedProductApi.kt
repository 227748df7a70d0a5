/*
 * Fetches advertising data for one store product within a zone and returns the raw response,
 * leaving status handling to the caller.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AdvertisedProductApi {

    @GET("3.0/stores/{store_id}/products/{product_id}/advertised")
    fun getAdvertisedProduct(
        @Header("authorization") token: String,
        @Path("store_id") storeId: Int,
        @Path("product_id") productId: Int,
        @Query("zoneId") zoneId: Int
    ): q_2<Response<ResponseBody>>
}
