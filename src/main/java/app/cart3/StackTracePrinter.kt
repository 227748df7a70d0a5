package app.cart3

/**
 * Prints throwable stack trace.
 */
internal object StackTracePrinter : (Throwable) -> Unit {
    /**
     * Only prints the stack trace. The error is otherwise ignored.
     */
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
