/*
 * Error callback object that prints the given throwable's stack trace to standard error.
 */
package app.ui.listeners

object ThrowableStackTracePrinter : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
