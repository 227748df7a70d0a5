/*
 * Deletes saved rating data with the auth token read at call time, and returns the repository's
 * result untyped.
 */
package app.usecases

import java.util.concurrent.Callable

internal class RatingValidationCallable(private val owner: RatingValidationUseCase) : Callable<Any?> {
    override fun call(): Any? {
        return owner.ratingValidationConditionsRepository.deleteSavedData(owner.tokenRepository.getAuthToken())
    }
}
