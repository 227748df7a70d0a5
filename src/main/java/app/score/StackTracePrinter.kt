/*
 * Throwable handler that prints the stack trace and otherwise swallows the error.
 */
package app.score

object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
