package app.product

import com.velrevo.presentation.models.ProductModel

/**
 * Calls addToCart, the same call as ProductAddLambda, for this product and position.
 */
class ProductRemoveLambda(private val adapter: SponsoredProductAdapter, private val product: ProductModel, private val position: Int) : () -> Unit {
    override fun invoke() {
        adapter.addToCart(product, position)
    }
}
