/*
 * Declares two authorized Retrofit GETs for user credits: the balance by numeric country id,
 * parsed into a V2 response, and the credits history, emitted raw.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.credits.CreditsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CreditsApi {

    @GET("2.0/credits")
    fun getCredits(
        @Header("authorization") token: String,
        @Query("country_id") countryId: Int
    ): q_2<ServerResponseApiV2<CreditsResponse>>

    /**
     * This call takes a country code string, not the numeric country id used by getCredits.
     */
    @GET("3.1/users/credits-history")
    fun getCreditsHistory(
        @Header("authorization") token: String,
        @Query("country_code") countryCode: String
    ): q_2<Response<ResponseBody>>
}
