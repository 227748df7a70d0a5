/*
 * Error callback that prints each throwable's stack trace to standard error.
 */
package app.score

object ErrorStackTracePrinter : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
