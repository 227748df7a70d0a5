/*
 * Checkout error carrying detail text for a discount amount deemed invalid.
 */
package checkout.exceptions

data class AmountDiscountNotValidException(val detailMessage : String): Throwable()
