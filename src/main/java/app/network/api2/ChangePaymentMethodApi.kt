/*
 * Declares an authorized Retrofit PUT that sends a ChangePaymentMethodOrRetryTransactionPseRequest
 * body and emits the raw response for the caller to check and parse.
 */
package app.network.api2

import com.velrevo.data.models.pse.ChangePaymentMethodOrRetryTransactionPseRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface ChangePaymentMethodApi {
    @PUT("3.1/order/change-payment-method")
    fun changePaymentMethod(
        @Header("authorization") token: String,
        @Body bodyRequestChangePaymentMethodOr: ChangePaymentMethodOrRetryTransactionPseRequest
    ): q_2<Response<ResponseBody>>
}
