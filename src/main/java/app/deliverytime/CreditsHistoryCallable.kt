/*
 * Fetches the credits history from the credits repository each time call runs, so the request can
 * be deferred.
 */
package app.deliverytime

import java.util.concurrent.Callable

internal class CreditsHistoryCallable(
    private val creditsRepositories: CreditsDependencies
) : Callable<Any?> {

    override fun call(): Any = creditsRepositories.creditsRepository.getCreditsHistory()
}
