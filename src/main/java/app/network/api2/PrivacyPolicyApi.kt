/*
 * Declares two calls that validate and update the user's privacy policy state. Both send the token
 * and the X-Velrevo-Country header and emit raw responses; their paths end in a version suffix and
 * resolve relative to the base URL.
 */
package app.network.api2

import com.velrevo.data.models.user.UserPrivacyPolicyRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface PrivacyPolicyApi {

    @GET("user-policy-validate/v1")
    fun validatePrivacyPolicy(
        @Header("authorization") token: String,
        @Header("X-Velrevo-Country") countryCode: String
    ): q_2<Response<ResponseBody>>

    /**
     * Only the update sends a body, a UserPrivacyPolicyRequest; validation is a bodiless GET.
     */
    @POST("user-policy-update/v1")
    fun updatePrivacyPolicy(
        @Header("authorization") token: String,
        @Header("X-Velrevo-Country") countryCode: String,
        @Body userPrivacyPolicyRequest: UserPrivacyPolicyRequest
    ): q_2<Response<ResponseBody>>
}
