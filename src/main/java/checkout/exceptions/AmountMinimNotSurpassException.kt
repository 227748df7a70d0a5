/*
 * Checkout error carrying detail text when a minimum amount is not surpassed.
 */
package checkout.exceptions

data class AmountMinimNotSurpassException(val detailMessage : String): Throwable()
