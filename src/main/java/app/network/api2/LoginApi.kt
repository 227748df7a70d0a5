/*
 * Logs users in by phone, email, Facebook or WhatsApp, all returning the same attribute and
 * relationship model when typed.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.login.LoginEmailRequest
import com.velrevo.data.models.login.LoginFacebookRequest
import com.velrevo.data.models.login.LoginPhoneRequest
import com.velrevo.data.models.login.LoginResponseAttributes
import com.velrevo.data.models.login.LoginResponseRelationships
import com.velrevo.data.models.login.LoginWhatsAppRequest
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    /**
     * loginPhone, loginFacebook and loginWhatsApp all post to the same path and differ only in
     * request type. Being typed, they deliver non-2xx statuses as HttpException errors.
     */
    @POST("3.0/social")
    fun loginPhone(
        @Body bodyRequest: LoginPhoneRequest
    ): q_2<ServerResponseSingleWithRelationships<LoginResponseAttributes, LoginResponseRelationships>>

    /**
     * loginEmail is the only login call that returns the raw response, so its status codes reach
     * the caller unconverted.
     */
    @POST("3.0/login")
    fun loginEmail(
        @Body bodyRequest: LoginEmailRequest
    ): q_2<Response<ResponseBody>>

    @POST("3.0/social")
    fun loginFacebook(
        @Body bodyRequest: LoginFacebookRequest
    ): q_2<ServerResponseSingleWithRelationships<LoginResponseAttributes, LoginResponseRelationships>>

    @POST("3.0/social")
    fun loginWhatsApp(
        @Body bodyRequest: LoginWhatsAppRequest
    ): q_2<ServerResponseSingleWithRelationships<LoginResponseAttributes, LoginResponseRelationships>>
}
