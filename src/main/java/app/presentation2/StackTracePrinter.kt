/*
 * Shared error consumer that prints any Throwable it receives to standard error.
 */
package app.presentation2

import io.reactivex.functions.Consumer

object StackTracePrinter : Consumer<Any?> {
    override fun accept(value: Any?) {
        (value as Throwable).printStackTrace()
    }
}
