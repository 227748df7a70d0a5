/*
 * Reports a request's progress to its progress callback, either directly on the calling thread or
 * by posting a ProgressCallbackRunnable to handler when one is given. Callers set progress and
 * totalBytes, then call notifyProgress, which reports only when progress has grown since the last
 * report.
 */
package app.progress

import android.os.Handler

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

    /**
     * Reports only if progress passed lastNotifiedProgress, totalBytes is positive and the
     * callback is an OnProgressCallback; e.g. progress 50, last 30, total 100 reports (50, 100)
     * and sets last to 50, so a repeat call with no change does nothing.
     */
    fun notifyProgress() {
        if (progress > lastNotifiedProgress) {
            val callback = request.callback
            if (totalBytes > 0 && callback is com.facebook.GraphRequest.OnProgressCallback) {
                // Snapshots the counters so a posted runnable reports the values as they were now,
                // even if progress changes before the handler runs it.
                val localProgress: Long = progress
                val localMax: Long = totalBytes
                (handler?.post(ProgressCallbackRunnable(callback, localProgress, localMax))
                        ?: callback.onProgress(progress, totalBytes))
                // Updated as soon as the report is posted, before the callback has run.
                lastNotifiedProgress = progress
            }
        }
    }

    class ProgressCallbackRunnable(val callback: com.facebook.GraphRequest.Callback, val progress: Long, val totalBytes: Long) : Runnable {
        override fun run() {
            // Skipped when CrashShieldHandler marks this object as crashing; any Throwable from
            // the callback goes to handleThrowable instead of propagating.
            if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) return
            try {
                (callback as com.facebook.GraphRequest.OnProgressCallback).onProgress(progress, totalBytes)
            } catch (e: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, this)
            }
        }

    }

    init {
        threshold = com.facebook.FacebookSdk.getOnProgressThreshold()
    }
}
