package app.addresses

import app.state.PredictionResult
import app.util.Event
import os.d_2

class PlacesErrorConsumer(private val viewModel: PlacesViewModel) : d_2<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.placesState.value = Event(PredictionResult.Loading)
    }
}
