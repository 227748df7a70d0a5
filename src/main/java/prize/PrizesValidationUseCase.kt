/*
 * A holder that only exposes a PrizeRedeemRepository and has no methods of its own.
 */
package prize

import app.prize.PrizeRedeemRepository

class PrizesValidationUseCase(
    val prizesValidationRepository: PrizeRedeemRepository
)
