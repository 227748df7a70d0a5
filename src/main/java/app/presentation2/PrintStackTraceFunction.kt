/*
 * A shared Throwable handler that only prints the stack trace.
 */
package app.presentation2

object PrintStackTraceFunction : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
