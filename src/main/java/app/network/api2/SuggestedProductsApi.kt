/*
 * Declares an authorized POST that fetches suggested products for a store from a
 * SuggestedProductsRequest body; the leading slash resolves from the host root, and the response
 * is emitted raw.
 */
package app.network.api2

import com.velrevo.data.models.cart.SuggestedProductsRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SuggestedProductsApi {

    @POST("/api/3.1/stores/{store_id}/products/suggested")
    fun getSuggestedProducts(
        @Header("authorization") token: String,
        @Path("store_id") storeId: Int,
        @Body bodyRequest: SuggestedProductsRequest
    ): q_2<Response<ResponseBody>>
}
