/*
 * Handles a throwable by printing its stack trace and doing nothing else.
 */
package app.ui.address

object PrintStackTraceFunction : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
