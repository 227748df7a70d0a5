/*
 * Declares user account calls: an authorized profile GET emitted raw, a password reminder POST
 * without a token parsed into a V2 response, and an authorized GET for the last order for review
 * parsed into a V3 response.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.lastOrderForReview.LastOrderForReviewResponse
import com.velrevo.data.models.user.RecoveryPasswordRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface UserApi {

    /**
     * The fixed include query is part of the path, so every call asks for freeDeliveryDays along
     * with the profile.
     */
    @GET("3.0/users/me?include=freeDeliveryDays")
    fun getUserInfo(
        @Header("authorization") token: String
    ): q_2<Response<ResponseBody>>

    @POST("2.0/users/send-reminder")
    fun sendPasswordReminder(@Body recoveryPassword: RecoveryPasswordRequest): q_2<ServerResponseApiV2<Any>>

    @GET("3.0/users/last-order-for-review")
    fun getLastOrderForReview(
        @Header("authorization") token: String
    ): q_2<ServerResponseApiV3Single<LastOrderForReviewResponse>>
}
