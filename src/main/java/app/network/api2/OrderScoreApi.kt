/*
 * Declares two authorized calls on an order's rating: a POST that saves a score from a
 * SaveScoreRequest body and a GET that reads the rating comment, both emitted raw.
 */
package app.network.api2

import com.velrevo.data.models.orderScore.SaveScoreRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderScoreApi {

    @POST("3.1/users/order/{orderId}/save-score")
    fun saveOrderScore(
        @Header("authorization") token: String,
        @Path("orderId") orderId: Long,
        @Body request: SaveScoreRequest
    ): q_2<Response<ResponseBody>>

    /**
     * Takes the order id as Int, not Long, and also sends the country code in the
     * X-Velrevo-Country header; the path uses the singular user segment.
     */
    @GET("3.1/user/order/{orderId}/get-order-rating-comment")
    fun getOrderRatingComment(
        @Path("orderId") orderId: Int,
        @Header("authorization") token: String,
        @Header("X-Velrevo-Country") countryCode: String
    ): q_2<Response<ResponseBody>>
}
