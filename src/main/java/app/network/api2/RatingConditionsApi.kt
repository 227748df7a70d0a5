/*
 * Checks whether the token's user meets the rating conditions; the raw response is left for the
 * caller.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface RatingConditionsApi {

    @GET("3.1/users/ratings/validate-conditions")
    fun validateRatingConditions(
        @Header("authorization") token: String
    ): q_2<Response<ResponseBody>>
}
