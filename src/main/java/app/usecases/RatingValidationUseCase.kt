/*
 * Bundles the local data service and token store that RatingValidationCallable reads through its
 * owner.
 */
package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.LocalDataService

class RatingValidationUseCase(val ratingValidationConditionsRepository: LocalDataService,
                              val tokenRepository: AuthTokenStore)
