/*
 * Rx error consumer that prints each received Throwable's stack trace.
 */
package app.presentation2

class ErrorLogger<T : Any> : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }
    companion object {
        val instance = ErrorLogger<Any>()
    }
}
