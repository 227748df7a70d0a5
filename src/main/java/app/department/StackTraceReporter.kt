/*
 * Function object that prints a Throwable's stack trace, like StackTracePrinter.
 */
package app.department

object StackTraceReporter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
