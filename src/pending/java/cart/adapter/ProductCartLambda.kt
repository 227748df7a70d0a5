package cart.adapter

import com.velrevo.presentation.models.ProductModel

class ProductCartLambda(
    val product: ProductModel,
    val holder: CartProductAdapter.ProductViewHolder.ProductCounterLambda
) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored. The counter is reset to the product's stored cart quantity,
     * then the row is tracked and rebound.
     */
    override fun invoke(p1: Boolean) {
        holder.counterView.setCartQuantity(product.cartQuantity)
        with(holder.holder) {
            cartAdapter.navigationDispatcher.trackProductOrigin(
                product,
                1,
                bindingAdapterPosition,
                0,
                cartAdapter.parentId,
            )
            bindCounter(product)
        }
    }
}
