package app.checkout.usecases

import app.auth.retry.retryWithUpdatedToken
import java.util.concurrent.Callable

/**
 * The type parameter V is unused; ticketId selects the FAQ for one order.
 */
class HelpCenterZendeskTicketCallable<V: Any>(val holder: HelpCenterZendeskDependencies,
                                              val ticketId: String) : Callable<Any?> {
    override fun call(): Any? {
        // The token is read at call time, and ticketId is passed through unchanged.
        val result = holder.helpCenterZendeskRepository.getFaqOrder(holder.tokenRepository.authToken, ticketId)
        // Retries with a refreshed token when needed.
        return retryWithUpdatedToken(result, holder.tokenRepository)
    }
}
