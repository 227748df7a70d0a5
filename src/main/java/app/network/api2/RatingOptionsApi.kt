/*
 * Fetches rating options for a user, with the country passed as a header and the path resolved
 * from the host root.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface RatingOptionsApi {

    @GET("/rating-options/v1/{userId}")
    fun getRatingOptions(
        @Header("X-Velrevo-Country") countryCode: String,
        @Path("userId") userId: Int
    ): q_2<Response<ResponseBody>>
}
