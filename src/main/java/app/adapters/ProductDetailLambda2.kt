/*
 * Deferred callback that tells the product list's listener about an increase of the given product
 * at a captured position.
 */
package app.adapters

import com.velrevo.domain.models.ProductDetail

class ProductDetailLambda2(
    private val holder: ProductListAdapter.ProductViewHolder,
    private val item: ProductDetail,
    private val position: Int,
) : () -> Unit {
    override fun invoke() = holder.adapter.listener.onProductIncreased(
        item,
        position
    )
}
