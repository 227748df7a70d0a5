/*
 * Ignores the error itself and just runs the given no-argument callback.
 */
package app.account3

import io.reactivex.functions.Consumer

internal class ErrorCallbackConsumer2(
    private val onError: () -> Unit
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError()
    }
}
