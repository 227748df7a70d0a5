/*
 * Declares two authorized help-center calls for delivery times: a POST that fetches the offered
 * times and a PUT that changes the delivery time. Both emit the raw response, so callers check the
 * status themselves.
 */
package app.network.api2

import com.velrevo.data.models.helpcenter.ChangeDeliveryTimesRequest
import com.velrevo.data.models.helpcenter.DeliveryTimesRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface DeliveryTimesApi {

    @PUT("3.1/help-center/change-delivery-time")
    fun changeDeliveryTime(
        @Header("authorization") accessToken: String,
        @Body bodyRequest: ChangeDeliveryTimesRequest
    ): q_2<Response<ResponseBody>>

    /**
     * The lookup criteria travel in a DeliveryTimesRequest body rather than in query parameters.
     */
    @POST("3.1/help-center/delivery-times")
    fun getDeliveryTimes(
        @Header("authorization") accessToken: String,
        @Body bodyRequest: DeliveryTimesRequest
    ): q_2<Response<ResponseBody>>
}
