package app.usecases

import app.auth.retry.retryWithUpdatedToken
import io.reactivex.Single
import repositories.HelpCenterZoneIdResponse
import java.util.concurrent.Callable

internal class ZoneIdCallable(
    private val parent: HelpCenterDependencies
) : Callable<Single<HelpCenterZoneIdResponse>> {

    /**
     * The token is read when call runs. After a refresh, retryWithUpdatedToken retries the
     * request.
     */
    override fun call(): Single<HelpCenterZoneIdResponse> =
        parent.helpCenterRepository.getLastUserOrder(parent.tokenRepository.getAuthToken())
            .retryWithUpdatedToken(parent.tokenRepository)

}
