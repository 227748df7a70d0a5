/*
 * Lists PSE banks for a zone and payment method without authorization, returning the raw response.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PseBanksApi {

    @GET("3.1/pse-banks")
    fun getPseBanks(
        @Query("zoneId") zoneId: Long,
        @Query("paymentMethod") paymentMethod: String
    ): q_2<Response<ResponseBody>>
}
