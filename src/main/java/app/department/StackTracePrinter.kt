/*
 * Error callback that prints each received Throwable's stack trace to standard error.
 */
package app.department

object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
