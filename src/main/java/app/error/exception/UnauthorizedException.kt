package app.error.exception

/**
 * Raised when the session token is no longer accepted; RetryOnUnauthorized refreshes the tokens on it
 * as on an HTTP 401.
 */
object UnauthorizedException : DomainException()
