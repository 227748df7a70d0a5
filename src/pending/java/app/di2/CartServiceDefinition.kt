/*
 * Builds OrderNotificationRepository from three unqualified scope lookups: order status, prize
 * settings and the auth token store. Unlike AccountLinkDefinition, the return type is narrowed to
 * the concrete class.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.remote.OrderStatusRepository
import app.prizes.config.PrizeSettings
import org.koin.core.parameter.ParametersHolder
import notifications.OrderNotificationRepository
import org.koin.core.scope.Scope as Scope2

object CartServiceDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): OrderNotificationRepository {
        return OrderNotificationRepository(
            orderStatusRepository = p1.get<OrderStatusRepository>(null, null),
            prizeSettings = p1.get<PrizeSettings>(null, null),
            authTokenStore = p1.get<AuthTokenStore>(null, null)
        )
    }
}
