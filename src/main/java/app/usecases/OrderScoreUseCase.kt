package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.OrderScoreService
import app.contracts.UserSessionData

/**
 * Holds the services for order scoring; no behaviour is shown here.
 */
class OrderScoreUseCase(
        val orderScoreRepository: OrderScoreService,
        val tokenRepository: AuthTokenStore,
        val dataUserRepository: UserSessionData
) {
    /** The score of one order, asked with the stored auth token. */
    fun getOrderScore(orderId: Int, countryCode: String) =
        orderScoreRepository.checkOrderScore(orderId, tokenRepository.getAuthToken(), countryCode)
}
