/*
 * Declares a Retrofit GET for an order's estimated arrival time, sending the token as the
 * authorization header; callers get the raw response and must check its status and body
 * themselves.
 */
package app.network.eta

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import okhttp3.ResponseBody
import retrofit2.Response as p_2
import io.reactivex.Single

interface EtaApi {
    @GET("estimated-time-arrival/v1")
    fun getEstimatedTimeArrival(
        @Header("authorization") token: String,
        @Query("orderId") orderId: Long
    ): Single<p_2<ResponseBody>>
}
