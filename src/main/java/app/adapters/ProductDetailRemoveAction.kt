/*
 * When invoked, passes the stored product to the listener's onProductIncreased along with the
 * position captured at construction.
 */
package app.adapters

import com.velrevo.domain.models.ProductDetail

class ProductDetailRemoveAction(
    private val holder: ProductListAdapter.ProductViewHolder, private val product: ProductDetail, private val position: Int
) : (() -> Unit) {

    override fun invoke() {
        holder.adapter.listener.onProductIncreased(product, position)
    }

}
