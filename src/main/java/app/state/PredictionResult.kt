package app.state

import com.velrevo.domain.models.places.PlaceAddress
import com.velrevo.domain.models.places.Prediction

/**
 * Place lookup results: a Prediction list or one PlaceAddress, each with its own error object.
 */
sealed class PredictionResult {
    object PredictionsError: PredictionResult()
    object AddressError: PredictionResult()
    /**
     * Address2 and Predictions are plain classes, so instances compare by identity.
     */
    class Address2(val data: PlaceAddress): PredictionResult()
    class Predictions(val data: List<Prediction>): PredictionResult()
}
