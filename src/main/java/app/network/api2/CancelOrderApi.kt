/*
 * Lists the order cancellation reasons and posts a reject reason for an order, returning raw
 * responses.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST

interface CancelOrderApi {

    /**
     * This sends no authorization header, unlike rejectCancelOrder.
     */
    @GET("3.1/help-center/cancel-order/get-reject-reason")
    fun getCancelReasons(): q_2<Response<ResponseBody>>

    /**
     * Both ids are path segments, so the request needs no body.
     */
    @POST("3.1/help-center/order/{orderId}/cancel-order/{cancelReasonId}/reject-reason")
    fun rejectCancelOrder(
        @Header("authorization") accessToken: String,
        @Path("orderId") orderId: Long,
        @Path("cancelReasonId") cancelReasonId: Long
    ): q_2<Response<ResponseBody>>
}
