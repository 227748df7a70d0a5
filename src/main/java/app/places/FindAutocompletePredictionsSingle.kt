package app.places

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Wrapper for fetching an autocomplete list.
 *
 * @property placesHolder the holder of the session,
 * this will be used to get the [PlacesClient] instance
 * @property request the request to download the address with
 */
class FindAutocompletePredictionsSingle<T> internal constructor(
    private val placesHolder: PlacesSessionHolder,
    private val request: FindAutocompletePredictionsRequest
) : SingleOnSubscribe<List<AutocompletePrediction>> {

    /**
     * Called when an observer is subscribing.
     * This method should execute the task to fetch the address from google.
     *
     * @param emitter the emitter containing the callbacks
     */
    override fun subscribe(emitter: SingleEmitter<List<AutocompletePrediction>>) {
        // The request is sent on every subscription, not once; re-subscribing repeats the call.
        // Success and failure listeners each wrap the same emitter, so exactly one of them settles
        // the Single for a finished task.
        placesHolder.placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener(AutocompleteSuccessListener(emitter))
            .addOnFailureListener(AutocompleteFailureListener(emitter))
    }
}
