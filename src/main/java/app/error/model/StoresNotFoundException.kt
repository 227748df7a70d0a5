/*
 * detailedMessage is not passed to Throwable, so message stays null; equality compares
 * detailedMessage.
 */
package app.error.model

data class StoresNotFoundException(
    val detailedMessage: String
) : Throwable()
