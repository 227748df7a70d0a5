package app.json

import crash.CrashReporter
import io.reactivex.functions.Consumer as Consumer2

/**
 * Reports every throwable and never rethrows it.
 */
object ErrorConsumer : Consumer2<Throwable> {
    /** The callers' name for this object. */
    val instance: ErrorConsumer get() = this
    val crashlyticsError: ErrorConsumer get() = this

    /** Another of the callers' names for this object. */
    val DEFAULT: ErrorConsumer get() = this

    override fun accept(throwable: Throwable) {
        CrashReporter.getInstance().report(throwable)
    }

}
