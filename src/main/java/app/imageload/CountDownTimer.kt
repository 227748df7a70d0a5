/*
 * Counts from currentTick toward totalCount on an RxJava interval and delivers ticks on the main
 * thread through three helper objects. One writes currentTick and fires onTick, one logs errors,
 * and one fires onStop when the range ends. Starting and resuming subscribe again from the stored
 * tick, while pausing and stopping dispose of the subscription. The SerialDisposable holds at most
 * one live subscription, so each new one disposes of the one before it.
 */
package app.imageload

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountDownTimer(
    val totalCount: Long,
    var onStart: (Long) -> Unit,
    var onTick: (Long) -> Unit,
    var onPause: (Long) -> Unit,
    var onResume: (Long) -> Unit,
    var onStop: () -> Unit
) {

    /**
     * Holds the last tick that reached onTick, and ticks dropped by throttling are never recorded,
     * so a resume restarts from the last delivered value.
     */
    var currentTick: Long = 0
    val disposables = SerialDisposable()

    fun setRunning(running: Boolean) {
        if (running) {
            // One tick per millisecond from currentTick up to totalCount, delivered at most every 100 ms
            disposables.set(
                Flowable
                    .intervalRange(currentTick, totalCount - currentTick, 0, 1, TimeUnit.MILLISECONDS)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                    .throttleFirst(100, TimeUnit.MILLISECONDS)
                    .subscribe(
                        CountDownTickHandler(this),
                        CountDownErrorLogger,
                        CountDownStopper(this)
                    )
            )
        } else disposables.set(null)
    }

    // The presenters' timer calls (AbstractMediaStrategy): each reports where the count stands.

    fun start() {
        // New ticks arrive later through main-looper posts, so onStart receives the value that
        // counting starts from.
        setRunning(true)
        onStart(currentTick)
    }

    fun pause() {
        setRunning(false)
        onPause(currentTick)
    }

    fun resume() {
        setRunning(true)
        onResume(currentTick)
    }

    /**
     * This only disposes of the subscription, and onStop is not invoked here because it fires only
     * when the range completes.
     */
    fun stop() = setRunning(false)

}
