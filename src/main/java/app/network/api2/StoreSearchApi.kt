/*
 * Searches a store's products with the query text, paging, zone and sort order as parameters,
 * returning the raw response.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreSearchApi {

    /**
     * page and per_page select one slice of results; for example, page 2 with per_page 20 requests
     * the second group of twenty.
     */
    @GET("3.1/stores/{storeId}/search")
    fun searchStoreProducts(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Int,
        @Query("q") query: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("zoneId") zoneId: Int,
        @Query("sort_by") sortBy: String
    ): q_2<Response<ResponseBody>>
}
