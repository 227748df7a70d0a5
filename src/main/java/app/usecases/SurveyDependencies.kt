/*
 * Pairs the aliased cart add service with the auth token store.
 */
package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.CartAddService as SurveyService

class SurveyDependencies(
    val surveyRepository: SurveyService,
    val tokenRepository: AuthTokenStore
)
