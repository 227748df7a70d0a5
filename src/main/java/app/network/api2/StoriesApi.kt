/*
 * Declares GETs for store channel stories: one channel's stories, the home store channel, a
 * PriteNo's main stories, and deeplinks for a story. None takes an authorization header; store,
 * channel and warehouse ids travel as path or query values. All five emit raw responses, so
 * callers check the status and parse the body themselves.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface StoriesApi {

    @GET("1.0/stores/{storeId}/channels/{channelId}/stories")
    fun getChannelStories(
        @Path("storeId") storeId: Long,
        @Path("channelId") channelId: Long,
        @Query("warehouseId") warehouseId: Long
    ): q_2<Response<ResponseBody>>

    /**
     * isExpress is an Int, so Retrofit writes it as a number, not as true or false.
     */
    @GET("1.0/stores/{storeId}/channels/home-store")
    fun getHomeStore(
        @Path("storeId") storeId: Long,
        @Query("warehouseId") warehouseId: Long,
        @Query("storeType") storeType: String,
        @Query("isExpress") isExpress: Int
    ): q_2<Response<ResponseBody>>

    @GET("1.0/stores/{storeID}/channels/{channelID}/brandrooms/{pritenoID}/main/stories")
    fun getPriteNoStories(
        @Path("storeID") storeId: Long,
        @Path("channelID") channelId: Long,
        @Path("pritenoID") priteNoId: Long,
        @Query("warehouseId") warehouseId: Long
    ): q_2<Response<ResponseBody>>

    /**
     * Both deeplink calls take the store id as Int while the other story calls take Long, and only
     * they send the X-Velrevo-Country header.
     */
    @GET("1.0/stores/{storeID}/channels/{channelID}/stories/{storyID}/deeplink")
    fun getStoryDeeplink(
        @Header("X-Velrevo-Country") countryCode: String,
        @Path("storeID") storeId: Int,
        @Path("channelID") channelId: Long,
        @Path("storyID") storyID: Long,
        @Query("typeDeeplink") typeDeepLink: String
    ): q_2<Response<ResponseBody>>

    /**
     * This is the same path as getStoryDeeplink. Only the added pritenoID query parameter sets
     * the two requests apart.
     */
    @GET("1.0/stores/{storeID}/channels/{channelID}/stories/{storyID}/deeplink")
    fun getPriteNoStoryDeeplink(
        @Header("X-Velrevo-Country") countryCode: String,
        @Path("storeID") storeId: Int,
        @Path("channelID") channelId: Long,
        @Path("storyID") storyID: Long,
        @Query("pritenoID") priteNoId: Long,
        @Query("typeDeeplink") typeDeepLink: String
    ): q_2<Response<ResponseBody>>
}
