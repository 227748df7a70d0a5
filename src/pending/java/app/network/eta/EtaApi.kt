package app.network.eta

import http.GET
import http.Header
import http.Query
import okhttp3.ResponseBody
import retrofit2.p_2
import rx.Single

interface EtaApi {
    /**
     * The token is sent as-is in the authorization header.
     */
    @GET("estimated-time-arrival/v1")
    fun getEstimatedTimeArrival(
        @Header("authorization") token: String,
        @Query("orderId") orderId: Long
    ): Single<p_2<ResponseBody>>
}
