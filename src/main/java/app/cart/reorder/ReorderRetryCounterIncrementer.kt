/*
 * Adds one to the shared attempt counter on each subscription, and ReorderRetryHandler compares
 * that counter with MAX_RETRIES.
 */
package app.cart.reorder

import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ReorderRetryCounterIncrementer(private val retryCounter: AtomicInteger) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        retryCounter.incrementAndGet()
    }

}
