/*
 * Throwable holding detailMessage; its own message stays null, and equality compares
 * detailMessage.
 */
package errors

data class InvalidUserReferredException(val detailMessage: String) : Throwable()
