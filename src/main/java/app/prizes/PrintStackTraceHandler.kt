/*
 * Singleton (Throwable) -> Unit handler that prints the error's stack trace.
 */
package app.prizes

object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
