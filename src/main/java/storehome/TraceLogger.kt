/*
 * Function object that handles failures by only printing the exception's stack trace.
 */
package storehome

object TraceLogger : (Throwable) -> Unit {
  override fun invoke(exception: Throwable) {
    exception.printStackTrace()
  }
}
