/*
 * Singleton function object that prints a Throwable's stack trace and returns Unit.
 */
package app.prizes

object PrintStackTraceFunction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
