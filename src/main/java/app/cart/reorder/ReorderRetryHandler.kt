/*
 * Turns a failed reorder check into a Retry result that carries the counter while attempts are
 * below MAX_RETRIES. After that the error passes on.
 */
package app.cart.reorder

import com.velrevo.domain.models.orders.ReorderResult
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.Single
import io.reactivex.functions.Function

class ReorderRetryHandler(private val retryCounter: AtomicInteger) : Function<Throwable, Single<ReorderResult>> {
    companion object {
        const val MAX_RETRIES = 2
    }

    override fun apply(throwable: Throwable): Single<ReorderResult> =
        if (retryCounter.get() < MAX_RETRIES)
            Single.just(ReorderResult.Retry(retryCounter))
        else Single.error(throwable)
}
