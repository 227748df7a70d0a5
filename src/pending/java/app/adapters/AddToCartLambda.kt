/*
 * Callback run after an add-to-cart request; its Boolean argument is not used. It copies the
 * model's cart quantity into the search item and records where the product was added from. Then it
 * rebinds the count and savings and shows the adapter-level savings.
 */
package app.adapters

import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.ProductSearch

class AddToCartLambda (
        val holder: ProductSearchAdapter.ProductViewHolder,
        val search: ProductSearch,
        val model: ProductModel,
        val position: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        search.quantityInCart = model.cartQuantity
        // The other arguments are fixed values; only the model, position and search query vary.
        holder.adapter.storeNavigationEvents.trackProductOrigin(
                model,
                1,
                position,
                0,
                null,
                holder.adapter.searchQuery
        )
        holder.bindCartCount(search.quantityInCart)
        holder.bindSavings(holder.itemView, model)
        holder.adapter.showSavings(model.cartQuantity, model.deliveryDiscountAmount)
    }
}
