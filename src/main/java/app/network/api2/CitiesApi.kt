/*
 * Declares a Retrofit GET with no authorization header that lists main cities and their
 * neighborhoods for a country id, parsed into a V3 single response.
 */
package app.network.api2

import com.velrevo.data.models.cities.CityResponse
import com.velrevo.data.models.common.ServerResponseApiV3Single
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Query

interface CitiesApi {

    @GET("3.0/cities/main-and-neighborhoods")
    fun getMainAndNeighborhoodCities(
        @Query("country_id") countryId: Int
    ): q_2<ServerResponseApiV3Single<CityResponse>>
}
