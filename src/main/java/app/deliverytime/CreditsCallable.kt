/*
 * Fetches the user's credits from the credits repository each time call runs, so the request can
 * be deferred.
 */
package app.deliverytime

import java.util.concurrent.Callable

internal class CreditsCallable(
    private val creditsRepositories: CreditsDependencies
) : Callable<Any?> {

    override fun call(): Any = creditsRepositories.creditsRepository.getCredits()
}
