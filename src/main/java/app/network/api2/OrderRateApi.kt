/*
 * Posts an order rating for a user and order and deserializes the reply into RateOrderResponse.
 */
package app.network.api2

import com.velrevo.data.models.orderrate.RateOrderResponse
import io.reactivex.Single as q_2
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST

interface OrderRateApi {

    /**
     * Both static headers go on every call. The body is a prebuilt RequestBody, so no converter
     * serializes it.
     */
    @Headers("lang:es_co", "Content-Type: application/json")
    @POST("{userId}/{orderId}")
    fun rateOrder(
        @Path("userId") userId: Int,
        @Path("orderId") orderId: Long,
        @Body rateOrderRequest: RequestBody
    ): q_2<RateOrderResponse>
}
