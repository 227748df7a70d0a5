/*
 * Deferred action that passes a product's video click to the adapter's listener, using an empty
 * name and 0 ids when those values are missing.
 */
package app.product

import com.velrevo.presentation.models.ProductModel

class ProductSelectLambda(private val adapter: SponsoredProductAdapter, private val product: ProductModel, private val productImage: String) :
    () -> Unit {
    override fun invoke() {
        adapter.listener?.onVideoClick(product.id, product.name ?: "", productImage, product.templateVideo, product.departmentId ?: 0, product.shelfId ?: 0)
    }
}
