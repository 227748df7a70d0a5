/*
 * Prints any Throwable passed to it to standard error via printStackTrace.
 */
package app.ui.listeners2

object ThrowablePrinter2 : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
