package app.addresses

import app.state.PredictionResult
import app.util.Event
import com.velrevo.domain.models.places.PlaceAddress
import os.d_2

class PlaceSelectedConsumer(private val viewModel: PlacesViewModel) : d_2<PlaceAddress> {

    override fun accept(t: PlaceAddress) {
        viewModel.placesState.value = Event(PredictionResult.Address(t))
    }
}
