package banner.listeners

/**
 * Function object that prints any throwable's stack trace to standard error.
 */
object ThrowableStackTracePrinter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
