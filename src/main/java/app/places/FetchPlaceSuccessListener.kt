package app.places

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import app.tasks.SuccessListener
import io.reactivex.SingleEmitter

/**
 * Listener called when the download of a response for an address downloaded from [FetchPlaceSingle] succeeds.
 *
 * @param emitter the emitter that will get the place response
 */
class FetchPlaceSuccessListener(
    private val emitter: SingleEmitter<Place>
) : SuccessListener<FetchPlaceResponse> {

    /**
     * Called when the task related to this listener finishes successfully.
     *
     * @param result the result of the task related to this listener
     */
    override fun onSuccess(result: FetchPlaceResponse) {
        // A successful response hands its place to the emitter; the Single completes with it.
        emitter.onSuccess(result.place)
    }
}
