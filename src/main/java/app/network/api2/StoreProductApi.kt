/*
 * Declares an authorized GET for one product in a store, scoped by a zone id query parameter, and
 * emits the raw response.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreProductApi {

    @GET("3.0/stores/{storeId}/products/{productId}")
    fun getStoreProduct(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Int,
        @Path("productId") productId: Long,
        @Query("zoneId") zoneId: Int
    ): q_2<Response<ResponseBody>>
}
