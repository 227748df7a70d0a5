/*
 * Fetches the user's popular products for a store and zone with the authorization token, returning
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

interface PopularProductsApi {

    @GET("3.1/stores/{storeId}/users/products/popular")
    fun getPopularProducts(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Int,
        @Query("zoneId") zoneId: Int
    ): q_2<Response<ResponseBody>>
}
