package app.progress

import android.os.Handler
import c4.w_2

/**
 * Tracks the progress of a request and reports it to the request's progress callback,
 * posting the report to [handler] when one is given.
 */
class RequestProgressNotifier constructor(
        val handler: Handler?,
        val request: com.facebook.GraphRequest
) {
    val threshold: Long
    var lastNotifiedProgress: Long = 0
    var progress: Long = 0
    var totalBytes: Long = 0

    fun notifyProgress() {
        // Reports only when progress has moved past the last report. Nothing is sent while
        // totalBytes is zero or the callback is not a progress callback.
        if (progress > lastNotifiedProgress) {
            val callback = request.g
            if (totalBytes > 0 && callback is com.facebook.d_2.f_2) {
                // Copied into locals so a posted report carries the values from when it was
                // posted.
                val localProgress: Long = progress
                val localMax: Long = totalBytes
                (handler?.post(ProgressCallbackRunnable(callback, localProgress, localMax))
                        ?: callback.a(progress, totalBytes))
                lastNotifiedProgress = progress
            }
        }
    }

    class ProgressCallbackRunnable(val callback: com.facebook.d_2.b_2, val progress: Long, val totalBytes: Long) : Runnable {
        override fun run() {
            if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.b(this)) return
            try {
                (callback as com.facebook.d_2.f_2).a(progress, totalBytes)
            } catch (e: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.a(e, this)
            }
        }

    }

    init {
        w_2.j()
        threshold = com.facebook.c_2.h.get()
    }
}
