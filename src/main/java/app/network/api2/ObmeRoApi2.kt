/*
 * Declares an authorized Retrofit GET that fetches the who-receives options for a country code and
 * emits the raw response unparsed.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ObmeRoApi2 {

    @GET("3.1/who-receives/get-options")
    fun getWhoReceiveOptions(
        @Header("authorization") accessToken: String,
        @Query("country_code") countryCode: String,
    ) : q_2<Response<ResponseBody>>
}
