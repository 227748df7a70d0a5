/*
 * Fetches the user's last order store with the stored auth token and retries it through
 * retryWithUpdatedToken. The token is read only when call() runs, not when the object is built.
 */
package app.usecases

import app.auth.retry.retryWithUpdatedToken
import io.reactivex.Single
import com.velrevo.domain.models.helpcenter.LastUserOrder
import java.util.concurrent.Callable

internal class ZoneIdCallable(
    private val parent: HelpCenterDependencies
) : Callable<Single<LastUserOrder>> {

    override fun call(): Single<LastUserOrder> =
        parent.helpCenterRepository.getUserLastOrderStore(parent.tokenRepository.getAuthToken())
            .retryWithUpdatedToken(parent.tokenRepository)

}
