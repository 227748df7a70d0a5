/*
 * Feeds CitiesUseCase a CityService stub whose response holds one main city and one town. It
 * checks that main cities come first with isMain true and towns follow with isMain false.
 */
package app.usecases

import app.contracts.CityService
import com.velrevo.data.models.cities.City
import com.velrevo.data.models.cities.CityResponse
import com.velrevo.data.models.common.ObjectResponseApiV3
import com.velrevo.data.models.common.ServerResponseApiV3Single
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Main cities come first and are flagged main; towns follow unflagged.
 */
@RunWith(RobolectricTestRunner::class)
class CitiesUseCaseTest {

    @Test
    fun mainCitiesFirstAndFlagged() {
        val response = CityResponse(
            main = listOf(City(id = 1, city = "Bogotá")),
            towns = listOf(City(id = 2, city = "Chía", isMain = true))
        )
        val cities = object : CityService {
            override fun getCities(cityId: Int) =
                Single.just(ServerResponseApiV3Single(ObjectResponseApiV3("cities", "$cityId", response, null), null))

            override fun setCity(city: City) {}
            override fun getCityId() = 0
        }

        // 57 is any id. The stub answers the same response for every id.
        val list = CitiesUseCase(cities).getCities(57).blockingGet()

        // Compared as (id, isMain) pairs, so both the order and the flags must match.
        assertEquals(listOf(1L to true, 2L to false), list.map { it.id to it.isMain })
    }
}
