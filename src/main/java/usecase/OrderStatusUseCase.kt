package usecase

import app.prizes.config.PrizeSettings
import app.contracts.AuthTokenStore
import app.remote.OrderStatusRepository

/**
 * firebaseRemoteConfigRepository is public because DelayedCompletionMapper reads getCount() from
 * it.
 */
class OrderStatusUseCase(
    val orderStatusRepository: OrderStatusRepository,
    val firebaseRemoteConfigRepository: PrizeSettings,
    private val tokenRepository: AuthTokenStore,
) {
}
