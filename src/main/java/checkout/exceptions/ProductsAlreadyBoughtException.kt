/*
 * Checkout error carrying already-bought products as Long values, plus detail text.
 */
package checkout.exceptions

data class ProductsAlreadyBoughtException (val products: List<Long>, val detailMessage : String ): Throwable()
