/*
 * Requests the FAQ home with the token current at call time, then hands the resulting Single and
 * the token store to retryWithUpdatedToken, whose returned Single is what callers get.
 */
package app.checkout.usecases

import app.auth.retry.retryWithUpdatedToken
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterHomeResponse
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Fetches the FAQ home content.
 */
class HelpCenterZendeskCallable(val holder: HelpCenterZendeskDependencies) : Callable<Single<FaqHelpCenterHomeResponse>> {
    override fun call(): Single<FaqHelpCenterHomeResponse> {
        val result = holder.helpCenterZendeskRepository.getFaqHome(holder.tokenRepository.getAuthToken())
        return retryWithUpdatedToken(result, holder.tokenRepository)
    }
}
