/*
 * Message-less singleton error; each throw reuses the same instance.
 */
package app.errors2

internal object SessionExpiredException: Throwable()
