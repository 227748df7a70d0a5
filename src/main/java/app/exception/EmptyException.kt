/*
 * A singleton throwable with no message, so every throw reuses one instance and its stack trace.
 */
package app.exception

object EmptyException : Throwable()
