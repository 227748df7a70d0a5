/*
 * A failed prediction lookup publishes a predictions-error event, distinct from the address-detail
 * failure.
 */
package app.addresses

import app.state.PredictionResult
import app.util.Event
import io.reactivex.functions.Consumer as d_2

class PlacesErrorConsumer(private val viewModel: PlacesViewModel) : d_2<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.placesState.value = Event(PredictionResult.PredictionsError)
    }
}
