/*
 * Looks up a city's flag; the leading slash resolves the path from the host root.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CityFlagApi {

    @GET("/available-city-flag/v1")
    fun getCityFlag(
        @Query("cityId") cityId: Int
    ): q_2<Response<ResponseBody>>
}
