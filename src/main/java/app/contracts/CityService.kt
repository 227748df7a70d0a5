/*
 * Fetches city data for an id as a V3 server response, takes the chosen city, and returns the
 * current city id.
 */
package app.contracts

import com.velrevo.data.models.cities.City
import com.velrevo.data.models.cities.CityResponse
import com.velrevo.data.models.common.ServerResponseApiV3Single
import io.reactivex.Single as q_2

interface CityService {
    fun getCities(cityId: Int): q_2<ServerResponseApiV3Single<CityResponse>>
    fun setCity(city: City)
    fun getCityId(): Int
}
