/*
 * The sealed Throwable root, so a when expression can match its subtypes exhaustively; the message
 * defaults to null.
 */
package app.error.exception

sealed class DomainException(message: String? = null) : Throwable(message)
