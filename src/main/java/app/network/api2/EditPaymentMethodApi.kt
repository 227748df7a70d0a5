/*
 * Declares an authorized help-center PUT that edits the payment method from an
 * EditPaymentMethodRequest body and emits the raw response.
 */
package app.network.api2

import com.velrevo.data.models.helpcenter.EditPaymentMethodRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface EditPaymentMethodApi {

    @PUT("3.1/help-center/edit-payment-method")
    fun editPaymentMethod(
        @Header("authorization") token: String,
        @Body bodyRequest: EditPaymentMethodRequest
    ): q_2<Response<ResponseBody>>
}
