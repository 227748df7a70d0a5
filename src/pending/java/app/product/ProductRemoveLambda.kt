package app.product

import com.velrevo.presentation.models.ProductModel

/**
 * Deferred remove action: sets the product's cart quantity to zero and rebinds its row, so the add
 * button shows again.
 */
class ProductRemoveLambda(private val adapter: SponsoredProductAdapter, private val product: ProductModel, private val position: Int) : () -> Unit {
    override fun invoke() {
        product.cartQuantity = 0
        adapter.notifyItemChanged(position)
    }
}
