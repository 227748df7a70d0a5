/*
 * Reports every Rx error it receives to the crash reporter as a logged exception.
 */
package app.evnodor

import crash.CrashReporter
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = CrashReporter.getInstance().logException(error)
}
