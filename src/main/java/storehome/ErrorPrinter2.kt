/*
 * Error callback that prints the stack trace of any Throwable and does nothing else.
 */
package storehome

object ErrorPrinter2 : (Throwable) -> Unit {
  override fun invoke(thr: Throwable) {
    thr.printStackTrace()
  }
}
