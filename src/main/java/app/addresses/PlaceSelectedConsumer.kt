/*
 * Wraps a fetched place address in a one-shot event and publishes it as the places state's address
 * result.
 */
package app.addresses

import app.state.PredictionResult
import app.util.Event
import com.velrevo.domain.models.places.PlaceAddress
import io.reactivex.functions.Consumer as d_2

class PlaceSelectedConsumer(private val viewModel: PlacesViewModel) : d_2<PlaceAddress> {

    override fun accept(t: PlaceAddress) {
        viewModel.placesState.value = Event(PredictionResult.Address2(t))
    }
}
