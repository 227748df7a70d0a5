/*
 * Fetches help FAQ content and help data for one order, both authorized by the user token.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface HelpFaqApi {

    @GET("3.1/help/faq")
    fun getHelpFaq(
        @Header("authorization") token: String
    ): q_2<Response<ResponseBody>>

    /**
     * orderId is a String here, so it is inserted into the path as given.
     */
    @GET("3.1/help/order/{orderId}")
    fun getHelpOrder(
        @Header("authorization") token: String,
        @Path("orderId") orderId: String
    ): q_2<Response<ResponseBody>>
}
