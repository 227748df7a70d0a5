/*
 * Prints the stack trace of each received throwable and takes no other action.
 */
package app.ui.listeners2

object ThrowableStackTracePrinter : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
