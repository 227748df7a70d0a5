/*
 * Posts cart data to a store to get totals or to validate updated prices.
 */
package app.network.api2

import com.velrevo.data.models.cartCheckout.CartTotalsRequest
import com.velrevo.data.models.cartValidation.ValidateCartProductsRequest
import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST

interface CartApi {

    /**
     * Retrofit binds parameters by annotation, so the declaration order only matters to callers.
     * The raw response is returned for the caller to map.
     */
    @POST("3.1/stores/{storeId}/carts/totals")
    fun getCartTotals(
        @Path("storeId") storeId: Long,
        @Body bodyRequest: CartTotalsRequest,
        @Header("authorization") token: String
    ): q_2<Response<ResponseBody>>


    /**
     * As a Completable, any 2xx response counts as valid and any other status arrives as an error;
     * no body is returned.
     */
    @POST("3.0/stores/{storeId}/carts/validate-updated-prices")
    fun validateUpdatedPrices(
        @Body bodyRequest: ValidateCartProductsRequest,
        @Path("storeId") storeId: Int,
        @Header("authorization") token: String
    ): a_2
}
