/*
 * Contract that sends a PrizeConfirmationRequest and emits Unit on success.
 */
package app.prize

import com.velrevo.data.models.prize.PrizeConfirmationRequest
import io.reactivex.Single

interface PrizeConfirmationService {

    fun confirmPrize(prizeConfirmationRequest: PrizeConfirmationRequest): Single<Unit>
}
