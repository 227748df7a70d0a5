/*
 * deleteSavedData sends the token to the rating conditions endpoint and returns the Completable
 * that mapToResponseJsonApiCompletable builds from the reply with the parser.
 */
package app.data.repository

import app.contracts.LocalDataService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiCompletable
import app.network.api2.RatingConditionsApi
import io.reactivex.Completable as a_2

class RatingValidationConditionsRepository(
    private val ratingValidationConditionsApi: RatingConditionsApi,
    private val jsonMapper: ApiResponseParser
) : LocalDataService {
    override fun deleteSavedData(token: String): a_2 {
        return ratingValidationConditionsApi.validateRatingConditions(token)
            .mapToResponseJsonApiCompletable(jsonMapper)
    }
}
