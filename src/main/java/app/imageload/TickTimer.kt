/*
 * Emits a tick every interval milliseconds, timed on RxJava's computation scheduler and delivered
 * on the Android main thread. Each start replaces the previous subscription in the
 * SerialDisposable, so only one stream ticks at a time. Ticks dropped under backpressure are lost,
 * and errors are swallowed.
 */
package app.imageload

import java.util.concurrent.TimeUnit

internal class TickTimer(
    private val interval: Long = 10,
    private val onTick: (millis: Long) -> Unit
) {

    val disposables = io.reactivex.disposables.SerialDisposable()

    fun start() {
        disposables.set(
            io.reactivex.Flowable.interval(interval, TimeUnit.MILLISECONDS).onBackpressureDrop()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Passes the fixed interval length, not a running total, so a receiver
                        // must add the ticks up itself.
                        onTick(interval)
                    },
                    NoOpErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
        )
    }

    private object NoOpErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // no-op
        }
    }


}
