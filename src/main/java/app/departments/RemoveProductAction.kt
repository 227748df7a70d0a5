/*
 * Callable that, when invoked, shows the quantity controls on the holder for its stored product
 * and position.
 */
package app.departments

import com.velrevo.presentation.models.ProductModel

class RemoveProductAction(
    private val product: ProductModel,
    private val holder: HomeAlwaysProductsAdapter.ProductViewHolder,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        holder.showQuantityControls(product, position)
    }
}
