package banner.listeners

/**
 * Error callback that prints a throwable's stack trace to standard error.
 */
object ErrorStackTracePrinter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
