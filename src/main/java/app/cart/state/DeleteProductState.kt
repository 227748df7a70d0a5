/*
 * Every state carries the row position, so the list can update that row whatever the outcome.
 * Success also says whether anything was deleted.
 */
package app.cart.state

/** What became of a request to take a product out of the cart, by its row position. */
sealed class DeleteProductState {
    data class Success(val deleted: Boolean, val position: Int) : DeleteProductState()
    data class Error(val position: Int) : DeleteProductState()
    /** The product carries a campaign prize; showDialog asks first whether to lose it. */
    data class Prize(val showDialog: Boolean, val position: Int) : DeleteProductState()
    data class Removed(val position: Int) : DeleteProductState()
}
