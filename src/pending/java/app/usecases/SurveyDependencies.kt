package app.usecases

import app.contracts.AuthTokenStore
import repositories.SurveyService

/**
 * Services needed to work with surveys for the signed-in user.
 */
internal class SurveyDependencies(
    val surveyRepository: SurveyService,
    val tokenRepository: AuthTokenStore
)
