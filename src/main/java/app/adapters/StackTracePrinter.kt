/*
 * Error handler for Rx chains that prints the throwable's stack trace and does nothing else.
 */
package app.adapters

internal object StackTracePrinter : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
