/*
 * Lists a store's products that carry a given tag, filtered by zone and acquisition, and returns
 * the raw response.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductTagApi {
    @GET("3.1/stores/{storeId}/products/tag/{tag}")
    fun getProductsByTag(
        @Path("storeId") storeId: Long,
        @Path("tag") tag: String,
        @Query("zoneId") zoneId: Long,
        @Query("adq") acquisition: Int
    ): q_2<Response<ResponseBody>>
}
