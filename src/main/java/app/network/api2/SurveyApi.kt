/*
 * Declares an authorized POST that sends surveys as a SurveyRequest body and completes with no
 * value on success.
 */
package app.network.api2

import com.velrevo.data.models.surveys.SurveyRequest
import io.reactivex.Completable as a_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SurveyApi {

    @POST("3.1/send-surveys")
    fun sendSurveys(
        @Header("authorization") accessToken: String,
        @Body bodyRequest: SurveyRequest
    ): a_2
}
