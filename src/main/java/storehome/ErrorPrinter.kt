/*
 * Error callback that prints each received throwable's stack trace to standard error.
 */
package storehome

class ErrorPrinter : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
