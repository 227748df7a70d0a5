/*
 * Declares a GET for the user's order preferences in a zone; the capitalized Authorization header
 * matches the lower-case one elsewhere, since HTTP header names ignore case.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface UserOrderPreferencesApi {

    @GET("3.1/users/user-order-preferences")
    fun getUserOrderPreferences(
        @Header("Authorization") token: String,
        @Query("zoneId") zoneId: Long
    ): q_2<Response<ResponseBody>>
}
