/*
 * Fetches featured content: store banners, home featured items across several stores, and featured
 * items by store, department and warehouse. All of it is returned as raw responses for the caller
 * to map.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface FeaturedApi {

    @GET("3.1/stores/{storeId}/banners")
    fun getBanners(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Long,
        @Query("zoneId") zoneId: Long,
        @Query("adq") acquisition: Int,
        @Query("platform") platform: String
    ): q_2<Response<ResponseBody>>

    /**
     * The vararg arrives as an array, and Retrofit sends one stores[] parameter per element; ids 4
     * and 9 give stores[]=4&stores[]=9, and an empty call sends none.
     */
    @GET("3.1/featured/location/home-app")
    fun getHomeFeatured(
        @Header("authorization") token: String,
        @Query("adq") acquisition: Int,
        @Query("platform") platform: String,
        @Query("stores[]") vararg storesId: Long
    ): q_2<Response<ResponseBody>>

    /**
     * Every filter is a path segment, and no authorization header is sent.
     */
    @GET("4.0/featured/store/{storeId}/department/{departmentId}/warehouse/{warehouseId}/adq/{adq}/os/{os}")
    fun getFeaturedByStore(
        @Path("storeId") storeId: Long,
        @Path("departmentId") departmentId: Long,
        @Path("warehouseId") warehouseId: Long,
        @Path("adq") acquisition: Int,
        @Path("os") os: String
    ): q_2<Response<ResponseBody>>
}
