package app.addresses

import app.state.PredictionResult
import app.util.Event
import io.reactivex.functions.Consumer as d_2

class PlacesLoadedConsumer(private val viewModel: PlacesViewModel) : d_2<List<Any>> {

    override fun accept(t: List<Any>) {

        viewModel.placesState.value = Event(PredictionResult.Predictions(t))
    }
}
