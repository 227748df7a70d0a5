/*
 * Deferred action that asks the adapter to add this product to the cart at its row position.
 */
package app.product

import com.velrevo.presentation.models.ProductModel

class ProductAddLambda(private val adapter: SponsoredProductAdapter, private val product: ProductModel, private val position: Int) : () -> Unit {
    override fun invoke() {
        adapter.addToCart(product, position)
    }
}
