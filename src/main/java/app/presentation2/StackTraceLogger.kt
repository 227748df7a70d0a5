/*
 * An error consumer that prints each throwable's stack trace.
 */
package app.presentation2

object StackTraceLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(o: Throwable) {
        o.printStackTrace()
    }
}
