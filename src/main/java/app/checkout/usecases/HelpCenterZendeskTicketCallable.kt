/*
 * Requests the FAQ for one ticket using the token current at call time, and returns that Single
 * after passing it and the token store through retryWithUpdatedToken, as the FAQ home callable
 * does.
 */
package app.checkout.usecases

import app.auth.retry.retryWithUpdatedToken
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterOrderResponse
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * ticketId selects the FAQ for one order.
 */
class HelpCenterZendeskTicketCallable(val holder: HelpCenterZendeskDependencies,
                                              val ticketId: String) : Callable<Single<FaqHelpCenterOrderResponse>> {
    override fun call(): Single<FaqHelpCenterOrderResponse> {
        val result = holder.helpCenterZendeskRepository.getFaqOrder(holder.tokenRepository.getAuthToken(), ticketId)
        return retryWithUpdatedToken(result, holder.tokenRepository)
    }
}
