/*
 * Declares an authorized Retrofit POST with no body that deletes the user's account and emits the
 * raw response.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Header
import retrofit2.http.POST

interface DeleteAccountApi {

    @POST("3.1/users/delete-account")
    fun deleteAccount(
        @Header("authorization") accessToken: String
    ): q_2<Response<ResponseBody>>
}
