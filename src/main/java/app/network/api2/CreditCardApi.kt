/*
 * Declares authorized Retrofit calls to list, delete and add the user's credit cards. Listing and
 * adding use 3.1 paths and emit raw responses that callers must check and parse, while deleting
 * uses a 2.0 path whose body is parsed into a V2 response.
 */
package app.network.api2

import com.velrevo.data.models.addCreditCard.AddCreditCardRequest
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.data.models.common.ServerResponseApiV2
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CreditCardApi {

    @GET("3.1/credit-cards")
    fun getCreditCards(
        @Header("authorization") accessToken: String,
        @Query("cityId") cityId: Int
    ): q_2<Response<ResponseBody>>

    /**
     * Because the result is a parsed body rather than a Response, a non-2xx status arrives as an
     * error in the Single.
     */
    @DELETE("2.0/credit-cards/{cardId}")
    fun deleteCreditCard(
        @Header("authorization") accessToken: String,
        @Path("cardId") cardId: String,
    ): q_2<ServerResponseApiV2<CreditCard>>

    @POST("3.1/credit-cards")
    fun addCreditCard(
        @Header("authorization") accessToken: String,
        @Body request: AddCreditCardRequest
    ): q_2<Response<ResponseBody>>
}
