/*
 * Stateless error callback that only prints the received throwable's stack trace.
 */
package app.ui.listeners2

internal object PrintStackTraceFunction : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
