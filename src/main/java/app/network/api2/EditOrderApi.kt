/*
 * Declares two authorized help-center POSTs that share the EditOrderRequest body type: one fetches
 * cart totals for the added and removed products, the other confirms the edited order. Both emit
 * raw responses.
 */
package app.network.api2

import com.velrevo.data.models.editOrder.EditOrderRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface EditOrderApi {

    @POST("3.1/help-center/add-remove-products/carts/totals")
    fun getEditOrderTotals(
        @Header("authorization") token: String,
        @Body bodyRequest: EditOrderRequest
    ): q_2<Response<ResponseBody>>

    @POST("3.1/help-center/add-remove-products/confirm-order")
    fun confirmEditOrder(
        @Header("authorization") token: String,
        @Body bodyRequest: EditOrderRequest
    ): q_2<Response<ResponseBody>>
}
