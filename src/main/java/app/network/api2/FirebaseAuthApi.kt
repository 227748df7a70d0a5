/*
 * Calls the firebase-authentication endpoint with the user's token and returns the raw response.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface FirebaseAuthApi {

    @GET("3.1/users/firebase-authentication")
    fun authenticateFirebase(
        @Header("authorization") token: String,
    ): q_2<Response<ResponseBody>>
}
