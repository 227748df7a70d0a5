/*
 * Reads and writes the user's city. The list of cities comes straight from the cities API for a
 * given id, while the chosen city is kept in the user preferences and read back through getCityId.
 */
package app.data.repository

import app.contracts.CityService
import app.json.set as put
import app.network.api2.CitiesApi
import app.prefs2.UserPrefs
import com.velrevo.data.models.cities.City
import com.velrevo.data.models.cities.CityResponse
import com.velrevo.data.models.common.ServerResponseApiV3Single
import io.reactivex.Single as q_2

class CityRepository(
    private val cityApi: CitiesApi,
    private val configPreferences: UserPrefs
) : CityService, app.store.repository.QuantityProvider {
    override fun getCities(cityId: Int): q_2<ServerResponseApiV3Single<CityResponse>> {
        return cityApi.getMainAndNeighborhoodCities(cityId)
    }

    override fun getCityId(): Int {
        return configPreferences.getCityId()
    }

    /** The saved city id, as the card form sends it. */
    override val quantity: Int get() = getCityId()

    /**
     * Each field goes under its own preference key, with the id stored as an Int so getCityId can
     * return it.
     */
    override fun setCity(city: City) {
        configPreferences.preferences.put("city_id", city.id.toInt())
        configPreferences.preferences.put("city_name", city.city)
        configPreferences.preferences.put("address_is_one_field", city.addressIsOneField)
    }
}
