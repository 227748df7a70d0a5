/*
 * Returns the repository's Single unchanged, with nothing mapped, cached or filtered, so errors
 * reach the caller as the repository sends them.
 */
package app.checkout.usecases

import app.helpcenter.CancelReasonRepository
import com.velrevo.domain.models.helpcenter.CancelReason
import io.reactivex.Single

/** The reasons a user may give to cancel an order. */
class CancelOrderUseCase(private val cancelOrderRepository: CancelReasonRepository) {
    fun getCancelReasons(): Single<List<CancelReason>> = cancelOrderRepository.getCancelReasons()
}
