/*
 * Callback for an add-to-cart result that does nothing when the result is false.
 */
package app.adapters

import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.ProductSearch

class AddToCartResultLambda (
        val holder: ProductSearchAdapter.ProductViewHolder,
        val model: ProductModel,
        val search: ProductSearch
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            // On success, records a change of plus one in CartCountTracker. It then copies the
            // model's quantity into the search item and rebinds the count and savings.
            CartCountTracker.changeQuantity(model, 1)
            search.quantityInCart = model.cartQuantity
            holder.bindCartCount(model.cartQuantity)
            holder.bindSavings(holder.itemView, model)
            holder.adapter.eventTracker?.onProductClick(model, model.cartQuantity)
        }
    }
}
