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
    /** The status of one order, asked with the stored auth token. */
    fun fetchOrderStatus(orderId: Long) =
        orderStatusRepository.fetchOrderStatus(tokenRepository.getAuthToken(), orderId.toString())
}
