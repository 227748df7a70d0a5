/*
 * Updates the user's password, name and email, or phone number, each authorized by a token and
 * returning the raw response for status handling.
 */
package app.network.api2

import com.velrevo.data.models.myaccount.EditUserNameAndEmailRequest
import com.velrevo.data.models.myaccount.EditUserPhoneNumberRequest
import com.velrevo.data.models.user.UpdatePasswordRequest
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserUpdateApi {

    /**
     * This uses PUT, while the other two updates use POST, so changing the HTTP method of one call
     * does not affect the others.
     */
    @PUT("3.0/users/password")
    fun updatePassword(
        @Header("authorization") accessToken: String,
        @Body bodyRequest: UpdatePasswordRequest
    ): q_2<Response<ResponseBody>>

    @POST("3.1/users/update")
    fun updateNameAndEmail(
        @Header("authorization") token: String,
        @Body editUserNameAndEmailRequest: EditUserNameAndEmailRequest
    ): q_2<Response<ResponseBody>>

    @POST("3.1/users/update-phone")
    fun updatePhoneNumber(
        @Header("authorization") token: String,
        @Body editUserPhoneNumberRequest: EditUserPhoneNumberRequest
    ): q_2<Response<ResponseBody>>
}
