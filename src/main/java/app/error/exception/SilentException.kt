/*
 * A single shared DomainException with no data or message, so every use reuses one object.
 */
package app.error.exception

object SilentException : DomainException()
