/*
 * StockResult carries the available flag with the product id; StockError carries only the id.
 */
package app.cart.state

/** The stock check made before a product's quantity is lowered. */
sealed class DecreaseProductState {
    data class StockResult(val available: Boolean, val productId: Long) : DecreaseProductState()
    data class StockError(val productId: Long) : DecreaseProductState()
}
