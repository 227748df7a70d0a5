/*
 * Declares a Retrofit GET that lists payment methods for a zone id and emits the raw response.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Query

interface PaymentMethodsApi {

    @GET("3.1/payment-methods")
    fun getPaymentMethods(
        @Query("zoneId") zoneId: Int
    ): q_2<Response<ResponseBody>>
}
