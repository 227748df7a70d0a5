/*
 * Wraps the Places autocomplete and place-details calls as Singles that share the session token
 * and cancellation sources held in PlacesSessionHolder. Each fetch first stores a fresh
 * CancellationTokenSource in its own slot of the holder and builds the request with that source's
 * token. It then hands the holder and request to a Single.create source. resetSession cancels
 * whichever sources the holder currently holds.
 */
package app.data.repository

import app.contracts.PlacesService
import app.places.FetchPlaceSingle
import app.places.FindAutocompletePredictionsSingle
import app.places.PlacesSessionHolder
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.velrevo.domain.models.places.PlaceAddress
import com.velrevo.domain.models.places.Prediction
import io.reactivex.Single

/**
 * Represents a place address repository.
 */
internal class PlacesRepository(
    private val placesManager: PlacesSessionHolder,
    private val mapPrediction: (AutocompletePrediction) -> Prediction,
    private val mapPlaceAddress: (Place) -> PlaceAddress
) : PlacesService {

    /**
     * Replaces the cancellation source for predictions; resetSession cancels only the most
     * recent one, as older sources are no longer held.
     */
    override fun fetchPlacePredictions(query: String, countryCode: String?): Single<List<Prediction>> {
        placesManager.pendingTask = CancellationTokenSource()
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry(countryCode)
            .setSessionToken(placesManager.sessionToken)
            .setQuery(query)
            .setCancellationToken(placesManager.pendingTask?.token)
            .build()
        // The request and its cancellation token are built once here, and every subscription to
        // the returned Single reuses them.
        return Single.create<List<AutocompletePrediction>>(FindAutocompletePredictionsSingle<Any>(placesManager, request))
            .map {
                it.map(mapPrediction)
            }
    }

    override fun fetchPlaceDetails(placeId: String): Single<PlaceAddress> {
        placesManager?.secondPendingTask = CancellationTokenSource()
        // Only these four fields are requested, so mapPlaceAddress gets just the name, address,
        // coordinates and address components.
        val placeInfoList = listOf(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)

        val predictionBuilder = FetchPlaceRequest
            .builder(placeId, placeInfoList)
            .setCancellationToken(placesManager?.secondPendingTask?.token)
        return Single.create<Place>(FetchPlaceSingle<Any>(placesManager, predictionBuilder.build()))
            .map {
                mapPlaceAddress(it)
            }
    }

    /**
     * Cancels the pending prediction and details requests, if any. The session token in the holder
     * is left unchanged.
     */
    override fun resetSession() {
        placesManager.pendingTask?.cancel()
        placesManager.secondPendingTask?.cancel()
    }
}
