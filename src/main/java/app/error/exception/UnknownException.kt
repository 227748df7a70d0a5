/*
 * A singleton DomainException without data or message; since only one instance exists, comparisons
 * can use identity.
 */
package app.error.exception

object UnknownException : DomainException()
