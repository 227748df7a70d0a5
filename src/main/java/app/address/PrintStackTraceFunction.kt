/*
 * Reusable error handler that prints a throwable's stack trace and returns nothing.
 */
package app.address

internal val PrintStackTraceFunction = { t: Throwable -> t.printStackTrace() }
