/*
 * Declares two authorized GETs for one order: its detail, parsed into a V3 single response, and
 * its payment track status, emitted raw.
 */
package app.network.api2

import com.velrevo.data.dtos.OrderDetailResponse
import com.velrevo.data.models.common.ServerResponseApiV3Single
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface OrderDetailApi {

    /**
     * The order id comes before the token here; Retrofit binds by annotation, so the order only
     * matters to callers.
     */
    @GET("3.0/detail/order/{orderId}")
    fun getOrderDetail(
        @Path("orderId") orderId: Long,
        @Header("authorization") token: String
    ): q_2<ServerResponseApiV3Single<OrderDetailResponse>>

    @GET("3.1/order/{orderId}/payment-track-status")
    fun getPaymentTrackStatus(
        @Header("authorization") token: String,
        @Path("orderId") orderId: Long,
    ): q_2<Response<ResponseBody>>
}
