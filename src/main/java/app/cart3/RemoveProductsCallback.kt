/*
 * Clears the fragment's reference to the closed dialog before it notifies cartListener. When
 * cartListener is null, only the update is skipped.
 */
package app.cart3

/**
 * Runs when the remove-products dialog closes: the products it listed are gone or kept, and the
 * cart is drawn again from what is left.
 */
internal class RemoveProductsCallback(
    private val fragment: CartFragment,
    private val productIds: List<Int>,
    private val description: String,
) : () -> Unit {
    override fun invoke() {
        fragment.removeProductsDialog = null
        fragment.cartListener?.onCartUpdated()
    }
}
