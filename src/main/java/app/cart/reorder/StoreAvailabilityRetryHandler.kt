/*
 * Turns a failed store lookup into a Retry result that carries the counter while
 * StoreRetryCounterIncrementer has counted fewer than MAX_RETRIES subscriptions. From then on the
 * error passes through.
 */
package app.cart.reorder

import com.velrevo.domain.models.orders.StoreAvailabilityResult
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.Single
import io.reactivex.functions.Function

class StoreAvailabilityRetryHandler(
    private val retryCounter: AtomicInteger
) : Function<Throwable, Single<StoreAvailabilityResult>> {
    companion object {
        const val MAX_RETRIES = 2
    }
    override fun apply(throwable: Throwable): Single<StoreAvailabilityResult> {
        return if (retryCounter.get() < MAX_RETRIES)
            Single.just(StoreAvailabilityResult.Retry(retryCounter))
        else Single.error(throwable)
    }
}
