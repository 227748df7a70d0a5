/*
 * Returns the user repository's fetchLastOrderForReview Single from the session use case on every
 * call, with no token handling.
 */
package app.usecases

import io.reactivex.Single
import user.LastOrder
import java.util.concurrent.Callable

internal class CallableTokenFetch(
    private val parent: SessionUseCase
) : Callable<Single<LastOrder>> {

    override fun call(): Single<LastOrder> =
        parent.userRepository.fetchLastOrderForReview()

}
