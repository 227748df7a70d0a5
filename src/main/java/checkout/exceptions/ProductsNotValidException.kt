/*
 * Checkout error carrying not-valid products as Long values, plus detail text.
 */
package checkout.exceptions

data class ProductsNotValidException (val products: List<Long>, val detailMessage : String ) : Throwable()
