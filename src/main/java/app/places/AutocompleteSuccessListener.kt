package app.places

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import app.tasks.SuccessListener
import io.reactivex.SingleEmitter

/**
 * Completes the autocomplete Single with the prediction list taken from the response.
 */
class AutocompleteSuccessListener(
    private val emitter: SingleEmitter<List<AutocompletePrediction>>
) : SuccessListener<FindAutocompletePredictionsResponse> {

    /**
     * Called when the task related to this listener finishes successfully.
     *
     * @param result the result of the task related to this listener
     */
    override fun onSuccess(result: FindAutocompletePredictionsResponse) {
        // The list is passed through as the response gives it, so an empty list still counts as
        // success.
        emitter.onSuccess(result.autocompletePredictions)
    }
}
