/*
 * Ignores the error and reports false to the callback.
 */
package app.account3

class ErrorCallbackConsumer<T>(
    val callback: (Boolean) -> Unit
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        callback(false)
    }
}
