/*
 * Fetches replacement products for a store product and checks which products have replacements.
 * For checkReplaceAvailable, a non-2xx status reaches subscribers as a Retrofit HttpException
 * rather than as a Response to inspect.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseApiV3Array
import com.velrevo.data.models.garreTro.ReplaceAvailableRequest
import com.velrevo.data.models.garreTro.ReplaceAvailableResponse
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GarreTroApi {

    /**
     * Sends no authorization header, and returns the raw response so that the caller decides how
     * each status is handled.
     */
    @GET("3.0/stores/{storeId}/products/{productId}/replacement")
    fun getGarreTro(
        @Path("storeId") storeId: Int,
        @Path("productId") productId: Long,
        @Query("zoneId") zoneId: Int
    ): q_2<Response<ResponseBody>>

    /**
     * Returns an already-deserialized wrapper instead of the raw response, so its status handling
     * differs from getGarreTro.
     */
    @POST("3.0/stores/{storeId}/products/replacement-available")
    fun checkReplaceAvailable(
        @Path("storeId") storeId: Int,
        @Body bodyRequest: ReplaceAvailableRequest
    ): q_2<ServerResponseApiV3Array<ReplaceAvailableResponse>>
}
