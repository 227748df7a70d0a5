/*
 * Declares an authorized GET for one order's status under a user; both ids are strings that
 * Retrofit URL-encodes into the path.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface OrderStatusApi {

    @GET("3.1/user/{userId}/order/{orderId}/status")
    fun getOrderStatus(
        @Header("authorization") token: String,
        @Path("userId") userId: String,
        @Path("orderId") orderId: String
    ): q_2<Response<ResponseBody>>
}
