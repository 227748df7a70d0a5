/*
 * Error callback as a function value that prints the throwable's stack trace.
 */
package account.menu

object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.printStackTrace()
    }
}
