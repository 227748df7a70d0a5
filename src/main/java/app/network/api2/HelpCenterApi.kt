/*
 * Fetches the help menu for an order and the user's last order for a city.
 */
package app.network.api2

import com.velrevo.data.dtos.HelpCenterMenuOption
import com.velrevo.data.models.common.ServerResponseApiV3Array
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface HelpCenterApi {

    /**
     * This is typed, so a non-2xx status arrives as an HttpException. getLastUserZenleRo instead
     * returns the raw response.
     */
    @GET("3.0/help-center/get-menu/{orderId}")
    fun getHelpMenu(
        @Header("authorization") accessToken: String,
        @Path("orderId") orderId: Long
    ): q_2<ServerResponseApiV3Array<HelpCenterMenuOption>>

    @GET("3.1/help/last-user-order")
    fun getLastUserZenleRo(
        @Header("authorization") token: String,
        @Query("cityId") cityId: Int
    ): q_2<Response<ResponseBody>>
}
