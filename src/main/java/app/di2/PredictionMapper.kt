/*
 * Converts a Places SDK autocomplete prediction into the app's domain Prediction.
 */
package app.di2

import app.credits.HomeFactory
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.velrevo.domain.models.places.Prediction

class PredictionMapper(
        private val homeFactory: HomeFactory
    ): Function1<AutocompletePrediction, Prediction> {
    /**
     * Passing a null CharacterStyle applies no styling spans, so toString yields the plain full,
     * primary and secondary text next to the place ID.
     */
    override fun invoke(input: AutocompletePrediction) = Prediction(
        id = input.placeId,
        fullText = input.getFullText(null).toString(),
        textPrimary = input.getPrimaryText(null).toString(),
        textSecondary = input.getSecondaryText(null).toString()
    )

}
