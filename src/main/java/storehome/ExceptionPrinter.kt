/*
 * Function object that handles errors by only printing the throwable's stack trace.
 */
package storehome

object ExceptionPrinter : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    t.printStackTrace()
  }
}
