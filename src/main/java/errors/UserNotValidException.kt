/*
 * Throwable carrying detail; Throwable's message stays null, and data-class equality compares
 * detail.
 */
package errors

data class UserNotValidException(val detail:String) : Throwable()
