/*
 * Contract for fetching cancellation reasons, and for cancelling a user's order with an access
 * token as a Completable.
 */
package app.helpcenter

import com.velrevo.domain.models.helpcenter.CancelReason
import io.reactivex.Completable
import io.reactivex.Single

interface CancelReasonRepository {
    fun getCancelReasons(): Single<List<CancelReason>>

    fun cancelOrder(accessToken: String, orderId: Long, userId: Long): Completable
}
