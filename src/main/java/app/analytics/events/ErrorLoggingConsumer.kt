/*
 * Reports any Throwable it receives by printing its stack trace to standard error.
 */
package app.analytics.events

import io.reactivex.functions.Consumer as Consumer2

object ErrorLoggingConsumer : Consumer2<Throwable> {
  // The error is logged.
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
