/*
 * Hands each throwable to the crash reporter's shared instance; nothing is rethrown or shown to
 * the user.
 */
package errors

import crash.CrashReporter

/**
 * Records an error that no subscriber can take any more (an emitter that is already disposed).
 */
object ErrorLogger {

    fun log(throwable: Throwable) {
        CrashReporter.getInstance().report(throwable)
    }
}
