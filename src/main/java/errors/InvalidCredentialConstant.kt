/*
 * A single shared Throwable instance, compared by identity, never newly constructed.
 */
package errors

object InvalidCredentialConstant : Throwable()
