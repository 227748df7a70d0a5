/*
 * Publishes fetched autocomplete predictions as a one-shot event in the places state, replacing
 * any earlier result.
 */
package app.addresses

import app.state.PredictionResult
import app.util.Event
import com.velrevo.domain.models.places.Prediction
import io.reactivex.functions.Consumer as d_2

class PlacesLoadedConsumer(private val viewModel: PlacesViewModel) : d_2<List<Prediction>> {

    override fun accept(t: List<Prediction>) {

        viewModel.placesState.value = Event(PredictionResult.Predictions(t))
    }
}
