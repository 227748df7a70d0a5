/*
 * Error callback that only prints the throwable's stack trace.
 */
package storehome

object StackTracePrinter2 : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    throwable.printStackTrace()
  }
}
