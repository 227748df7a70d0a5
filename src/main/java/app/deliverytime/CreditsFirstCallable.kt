/*
 * Wraps the credits request in a Callable so that Single.defer can ask for it anew on each
 * subscription.
 */
package app.deliverytime

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.credits.CreditsResponse
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * The user's credits request (CreditsViewModel defers it, so a retry after a token refresh asks
 * again).
 */
class CreditsFirstCallable(private val dependencies: CreditsDependencies) :
    Callable<Single<ServerResponseApiV2<CreditsResponse>>> {

    /**
     * Each call builds a new request from the repository; nothing is cached here.
     */
    override fun call(): Single<ServerResponseApiV2<CreditsResponse>> =
        dependencies.creditsRepository.getCredits()
}
