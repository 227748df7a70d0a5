/*
 * Adds one to the shared attempt counter on each subscription to the store lookup, for
 * StoreAvailabilityRetryHandler to check.
 */
package app.cart.reorder

import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StoreRetryCounterIncrementer(private val retryCounter: AtomicInteger) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        retryCounter.incrementAndGet()
    }
}
