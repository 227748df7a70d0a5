/*
 * Repeating timer driven by a main-thread Handler and a Runnable that posts itself again.
 */
package app.imageload

import android.os.Handler
import android.os.Looper

/**
 * Runs [onTick] on the main thread every [delayMs] ms between start and stop (the embeddable
 * player's position updates); cancel stops it for good.
 */
class ProductsPresenter(private val delayMs: Long, private val onTick: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var cancelled = false
    private val tick = object : Runnable {
        override fun run() {
            onTick()
            // The next tick is posted after onTick returns, so ticks are delayMs apart plus the
            // time onTick takes to run.
            handler.postDelayed(this, delayMs)
        }
    }

    fun start() {
        if (cancelled) return
        // Removing the pending tick first keeps repeated start calls to one pending tick. With
        // delayMs 500, the first onTick runs about 500 ms after start, not at once.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, delayMs)
    }

    fun stop() = handler.removeCallbacks(tick)

    fun cancel() {
        cancelled = true
        stop()
    }
}
