/*
 * Error callback that prints each received throwable's stack trace to standard error.
 */
package storehome

class StackTracePrinter : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
