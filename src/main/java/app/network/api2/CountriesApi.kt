/*
 * Declares a parameterless Retrofit GET that lists countries, parsed into a V3 array response.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseApiV3Array
import com.velrevo.data.models.countries.CountryResponse
import io.reactivex.Single as q_2
import retrofit2.http.GET

interface CountriesApi {

    @GET("3.0/countries")
    fun getCountries(): q_2<ServerResponseApiV3Array<CountryResponse>>
}
