/*
 * Holds a token store and an arrival-time repository privately and declares no members.
 */
package usecase

import app.contracts.AuthTokenStore
import app.remote.EstimateTimeArrivalRepository

class NotificationRepository(
    private val tokenRepository: AuthTokenStore,
    private val estimatedTimeArrivalRepository: EstimateTimeArrivalRepository,
) {
}
