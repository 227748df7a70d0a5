/*
 * Handles the result of the ProductViewed event that SnackbarUndoCallback publishes: on failure
 * the product returns to its former adapter position.
 */
package app.cart3

import com.velrevo.presentation.models.ProductModel

/**
 * Restores product when deletion fails (callback receives success flag).
 */
internal class RemoveProductCallback(
    private val product: ProductModel,
    private val fragment: CartFragment,
    private val position: Int,
) : (@JvmSuppressWildcards Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            fragment.cartAdapter.restoreProduct(product, position)
        }
    }
}
