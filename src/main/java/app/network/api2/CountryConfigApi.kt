/*
 * Declares a Retrofit GET that fetches the configuration for one country id and emits the raw
 * response unparsed.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Query

interface CountryConfigApi {

    @GET("3.0/countries/config")
    fun getCountryConfig(
        @Query("country_id") countryId: Int
    ): q_2<Response<ResponseBody>>
}
