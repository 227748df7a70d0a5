/*
 * Each time call runs, it asks for the arrival-time operation with the stored auth token and
 * returns the result untyped.
 */
package usecase

import java.util.concurrent.Callable

internal class EstimatedArrivalCallable<V>(private val useCase: ListViewModel) : Callable<Any?> {
    override fun call(): Any? {
        return useCase.firebaseAuthenticationRepository.getTimeArrivalOperation(
            useCase.tokenRepository.getAuthToken()
        )
    }
}
