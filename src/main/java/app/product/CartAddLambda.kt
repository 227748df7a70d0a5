/*
 * Deferred action that forwards one product's quantity change, flagged true, to the adapter's
 * listener, using 0 for missing department or shelf ids.
 */
package app.product

import com.velrevo.presentation.models.ProductModel

class CartAddLambda(private val adapter: SponsoredProductAdapter, private val product: ProductModel, private val position: Int) : () -> Unit {
    override fun invoke() {
        adapter.listener?.onQuantityChanged(product.id, adapter.screenEvent, position, true, product.departmentId ?: 0, product.shelfId ?: 0)
    }
}
