package app.usecases

import app.contracts.CityService
import com.velrevo.data.models.cities.City
import com.velrevo.data.models.cities.CityResponse
import com.velrevo.data.models.common.ServerResponseApiV3Single

class CitiesUseCase(private val citiesRepository: CityService) {

    /**
     * Reads the repository's cityId even though the function is named as a count.
     */
    fun getCitiesCount(): Int = citiesRepository.getCityId()

    fun getCityId(): Int = citiesRepository.getCityId()

    /** Keeps the chosen city as the session's city. */
    fun saveSessionCity(city: City) = citiesRepository.setCity(city)
    
    fun getCities(countryId: Int): io.reactivex.Single<List<City>> {
        return citiesRepository.getCities(countryId)
                .flatMap(CityListMapper)
    }

    /** Joins main cities and towns into one list, marking which ones are main. */
    private object CityListMapper: io.reactivex.functions.Function<ServerResponseApiV3Single<CityResponse>, io.reactivex.Single<List<City>>> {
    
        override fun apply(response: ServerResponseApiV3Single<CityResponse>): io.reactivex.Single<List<City>> {
    
            val cityList = arrayListOf<City>()
            
            // Main cities come first in the result and towns after them, so the order of the list
            // tells the two groups apart.
            for (dataResponse in (response.data.attributes as CityResponse).main) {
                // Sets the flag on the response objects themselves, so any other holder of these
                // objects sees it too.
                dataResponse.isMain = true
                cityList.add(dataResponse)
            }

            for (dataResponse in (response.data.attributes as CityResponse).towns) {
                dataResponse.isMain = false
                cityList.add(dataResponse)
            }

            // Copies into a read-only list, so later changes to the builder are not seen by
            // callers.
            return io.reactivex.Single.just(cityList.toList())
        }
    }
}
