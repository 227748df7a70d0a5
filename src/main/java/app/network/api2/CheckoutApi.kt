/*
 * Declares an authorized Retrofit POST that checks out at one store, sending the checkout request
 * as the body and emitting the raw response unparsed.
 */
package app.network.api2

import com.velrevo.data.models.checkout.CheckoutRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CheckoutApi {

    @POST("3.1/stores/{storeId}/checkout")
    fun checkout(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Int,
        @Body checkoutRequest: CheckoutRequest
    ): q_2<Response<ResponseBody>>
}
