/*
 * Turns typed text into place predictions within an optional session token, resolves a place id
 * into an address, and resets the search session.
 */
package app.contracts

import com.velrevo.domain.models.places.PlaceAddress
import com.velrevo.domain.models.places.Prediction
import io.reactivex.Single as q_2

interface PlacesService {
    fun fetchPlacePredictions(textQuery: String, newSessionToken: String?): q_2<List<Prediction>>

    fun fetchPlaceDetails(placeId: String): q_2<PlaceAddress>

    fun resetSession()
}
