/*
 * One shared Throwable instance, so callers can match it by identity.
 */
package errors

object ConnectionErrorConstant : Throwable()
