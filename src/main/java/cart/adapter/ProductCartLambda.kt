package cart.adapter

import com.velrevo.presentation.models.ProductModel

class ProductCartLambda(
    val product: ProductModel,
    val holder: CartProductAdapter.CartProductViewHolder
) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored. The row is tracked, then rebound with the product's stored
     * cart quantity.
     */
    override fun invoke(p1: Boolean) {
        with(holder) {
            cartAdapter.storeNavigationEventsDispatcher.trackProductOrigin(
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
