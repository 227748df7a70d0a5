/*
 * A holder for a confirmation service and a timestamp store; PrizeConfirmationSubscriber clears
 * that store.
 */
package prize

import app.contracts.TimestampStore
import app.prize.PrizeConfirmationService

class PrizeConfirmationUseCase(
    val prizeConfirmationRepository: PrizeConfirmationService,
    val orderPrizeRepository: TimestampStore
)
