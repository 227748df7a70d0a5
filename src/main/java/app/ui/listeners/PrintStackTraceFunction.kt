/*
 * An error handler function that prints the stack trace of each Throwable it receives.
 */
package app.ui.listeners

internal object PrintStackTraceFunction : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.printStackTrace()
    }
}
