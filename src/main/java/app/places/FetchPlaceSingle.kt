package app.places

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Single used to download places from the PlacesAPI
 */
class FetchPlaceSingle<T> internal constructor(
    private val placesHolder: PlacesSessionHolder,
    private val request: FetchPlaceRequest
) : SingleOnSubscribe<Place> {

    /**
     * Called when an observer is subscribing.
     * This method should execute the task to fetch the address from google.
     *
     * @param emitter the emitter containing the callbacks
     */
    override fun subscribe(emitter: SingleEmitter<Place>) {
        // The listeners are attached when a subscriber subscribes, so each subscription starts its
        // own fetch with the same request.
        placesHolder.placesClient.fetchPlace(request)
            .addOnSuccessListener(FetchPlaceSuccessListener(emitter))
            .addOnFailureListener(FetchPlaceFailureListener(emitter))
    }
}
