/*
 * Declares an authorized Retrofit POST that applies promotional codes at a store, sending a
 * CouponsRequest body and emitting the raw response for the caller to parse.
 */
package app.network.api2

import com.velrevo.data.models.promotionalCodes.CouponsRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CouponsApi {

    @POST("3.1/stores/{storeId}/promotional-codes")
    fun applyPromotionalCodes(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Long,
        @Body couponsRequest: CouponsRequest
    ): q_2<Response<ResponseBody>>
}
