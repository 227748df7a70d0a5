/*
 * Handles errors only by printing the stack trace to System.err locally.
 */
package app.ui.listeners2

object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = error.printStackTrace()
}
