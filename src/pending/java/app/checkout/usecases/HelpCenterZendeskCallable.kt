package app.checkout.usecases

import app.auth.retry.retryWithUpdatedToken
import java.util.concurrent.Callable

/**
 * The type parameter V is unused; this fetches the FAQ home content.
 */
class HelpCenterZendeskCallable<V: Any>(val holder: HelpCenterZendeskDependencies) : Callable<Any?> {
    override fun call(): Any? {
        // The token is read when call runs.
        val result = holder.helpCenterZendeskRepository.getFaqHome(holder.tokenRepository.authToken)
        // Retries with a refreshed token when needed.
        return retryWithUpdatedToken(result, holder.tokenRepository)
    }
}
