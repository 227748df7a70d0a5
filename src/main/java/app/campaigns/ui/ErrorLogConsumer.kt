/*
 * A stateless error handler that passes any throwable, even null, to the crash reporter.
 */
package app.campaigns.ui

import crash.CrashReporter
import io.reactivex.functions.Consumer as Consumer2

object ErrorLogConsumer : Consumer2<Throwable?> {
    override fun accept(t: Throwable?) {
        CrashReporter.getInstance().log(t)
    }
}
