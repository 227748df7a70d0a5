/*
 * Registers one shared RatingValidationConditionsRepository, created on first request from the
 * container's RatingConditionsApi and ApiResponseParser, so both must already be registered.
 */
package app.di2

import app.data.repository.RatingValidationConditionsRepository
import app.json.ApiResponseParser
import app.network.api2.RatingConditionsApi
import org.koin.dsl.module

val orderModule = module {

    single<RatingValidationConditionsRepository> {
        RatingValidationConditionsRepository(
            ratingValidationConditionsApi = get<RatingConditionsApi>(),
            jsonMapper = get<ApiResponseParser>()
        )
    }
}
