/*
 * Declares two authorized help-center GETs keyed by order id: the user's credit cards and the list
 * of payment methods for that order. Both use 3.0 paths and emit raw responses.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface OrderPaymentCardsApi {

    @GET("3.0/help-center/payment-methods/user-credit-cards/{orderId}")
    fun getUserCreditCards(
        @Header("authorization") token: String,
        @Path("orderId") orderId: Long
    ): q_2<Response<ResponseBody>>

    @GET("3.0/help-center/payment-methods/list/{orderId}")
    fun getPaymentMethodList(
        @Header("authorization") token: String,
        @Path("orderId") orderId: Long
    ): q_2<Response<ResponseBody>>
}
