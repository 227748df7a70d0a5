/*
 * Publishes the loaded city list as the success cities state, setting it on the main thread.
 */
package app.addresses

import app.state.CitiesState
import com.velrevo.data.models.cities.City
import io.reactivex.functions.Consumer as d_2

class CitiesLoadedConsumer(private val viewModel: AddressViewModel) : d_2<List<City>> {

    override fun accept(t: List<City>) {
        viewModel.stateCities.value = CitiesState.Success(t)
    }
}
