/*
 * A single Throwable instance, created once and shared through the companion object.
 */
package app.error

class SentinelException : Throwable() {
  companion object {
    val instance = SentinelException()
  }
}
