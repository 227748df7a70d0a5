/*
 * Builds a NotificationRepository from an EstimateTimeArrivalRepository and an AuthTokenStore
 * resolved by type from the scope passed in. A lookup failure propagates out of invoke.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.remote.EstimateTimeArrivalRepository
import org.koin.core.parameter.ParametersHolder
import notifications.NotificationRepository
import org.koin.core.scope.Scope as Scope2

object AccountLinkDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return NotificationRepository(
            estimateTimeArrivalRepository = p1.get<EstimateTimeArrivalRepository>(null, null),
            authTokenStore = p1.get<AuthTokenStore>(null, null)
        )
    }
}
