/*
 * Forwards any Throwable it receives to CrashReporter.recordException and returns that call's
 * result.
 */
package app.ui.listeners2

import crash.CrashReporter

class ExceptionRecorder(private val crashReporter: CrashReporter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = crashReporter.recordException(throwable)

}
