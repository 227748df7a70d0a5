/*
 * Throwable callback that prints the stack trace to standard error.
 */
package app.campaign.callbacks

object PrintStackTraceFunction : Function1<Throwable,Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
