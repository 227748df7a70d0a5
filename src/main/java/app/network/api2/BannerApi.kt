/*
 * Fetches a single banner, and that banner's products, for a store and zone, with acquisition and
 * platform filters passed as query parameters.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface BannerApi {

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and ignores any
     * path in the base URL, unlike the relative paths elsewhere.
     */
    @GET("/api/3.1/stores/{storeId}/banners/{bannerId}")
    fun getBanner(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Long,
        @Path("bannerId") bannerId: Long,
        @Query("zoneId") zoneId: Long,
        @Query("adq") acquisition: Int,
        @Query("platform") platform: String,
    ): q_2<Response<ResponseBody>>

    /**
     * This takes the same parameters as getBanner; only the trailing products segment differs.
     */
    @GET("/api/3.1/stores/{storeId}/banners/{bannerId}/products")
    fun getBannerProducts(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Long,
        @Path("bannerId") bannerId: Long,
        @Query("zoneId") zoneId: Long,
        @Query("adq") acquisition: Int,
        @Query("platform") platform: String,
    ): q_2<Response<ResponseBody>>
}
