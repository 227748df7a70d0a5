/*
 * Declares an authorized GET for an order's PSE transaction detail, taking the order id as Int,
 * and emits the raw response.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PseTransactionApi {

    @GET("3.1/order/{order_id}/transaction-detail-pse")
    fun getPseTransactionDetail(
        @Header("authorization") token: String,
        @Path("order_id") orderId: Int
    ): q_2<Response<ResponseBody>>
}
