/*
 * Prints any passed throwable's stack trace to System.err and nothing else.
 */
package app.ui.listeners2

object ThrowablePrinter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = error.printStackTrace()
}
