/*
 * On each click, lowers the tracked cart count by one if the product is already in the cart, then
 * asks ProductEvents to remove it, passing a CartCountUpdateLambda built from the adapter,
 * product, row view and position.
 */
package app.product

import app.adapters.CartCountTracker
import app.events.ProductEvents
import com.velrevo.presentation.models.ProductModel

internal class AddToCartClickListener(
    private val holder: ProductViewHolder,
    private val product: ProductModel,
    private val position: Int
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        holder.adapter.run {
            if (product.cartQuantity > 0) {
                CartCountTracker.track(product, -1)
            }

            ProductEvents.getInstance().removeProduct(
                product,
                CartCountUpdateLambda(
                    this,
                    product,
                    holder.itemView,
                    position
                )
            )
        }
    }
}
