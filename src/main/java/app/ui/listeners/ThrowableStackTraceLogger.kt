/*
 * Function object that prints any given throwable's stack trace to standard error.
 */
package app.ui.listeners

object ThrowableStackTraceLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
