/*
 * Error handler that prints the throwable's stack trace to standard error.
 */
package app.campaign.callbacks

object PrintStackTraceHandler : Function1<Throwable,Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
