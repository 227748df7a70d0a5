/*
 * Its text lives in detailMessage, not the standard message, so message stays null, and equality
 * compares detailMessage.
 */
package app.delivery

data class DeliveryTimeNotAvailableException(val detailMessage: String) : Throwable()
