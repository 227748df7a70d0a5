/*
 * Wraps a received list of cities in CitiesState.Success and assigns it to the owner's
 * citiesState.
 */
package app.presentation2

import app.state.CitiesState
import com.velrevo.data.models.cities.City
import io.reactivex.functions.Consumer

class ProductListConsumer(private val owner: ConfigProvider) : Consumer<List<City>> {
    override fun accept(it: List<City>) {
        owner.citiesState.value = CitiesState.Success(it)
    }
}
