/*
 * Callback that copies the updated cart quantity onto the shown product, records one unit with the
 * row position and the adapter's position and sectionId, then rebinds the row.
 */
package app.product

import com.velrevo.presentation.models.ProductModel

class CartQuantityUpdateLambda(
    private val adapter: SponsoredProductAdapter,
    private val product: ProductModel,
    private val updatedProduct: ProductModel,
    private val position: Int
) :
    (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        product.cartQuantity = updatedProduct.cartQuantity
        adapter.navigationDispatcher.trackProductOrigin(updatedProduct, 1, position, adapter.position, adapter.sectionId)
        adapter.notifyItemChanged(position)
    }
}
