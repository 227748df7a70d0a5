/*
 * One shared Throwable object; its stack trace is filled once, when first created.
 */
package errors

object DeleteAccountErrorConstant : Throwable()
