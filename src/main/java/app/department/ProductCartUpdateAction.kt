/*
 * Callback that, when invoked, stamps the product model with the adapter's department id and the
 * product's sponsored flag (1 or 0), reports the product as removed through the adapter's event
 * dispatcher, then refreshes the item's count label and animates its price.
 */
package app.department

import com.velrevo.domain.models.department.Product
import com.velrevo.presentation.models.ProductModel

class ProductCartUpdateAction(
    private val adapter: ProductListAdapter,
    private val model: ProductModel,
    private val product: Product,
    private val holder: ProductListAdapter.ProductViewHolder
) : (Boolean) -> Unit {
    override fun invoke(animated: Boolean) {
        val departmentId = adapter.departmentId
        val analyticsAndTrackingService = adapter.storeNavigationEventsDispatcher

        model.apply {
            this.departmentId = departmentId
            this.sponsored = if (this@ProductCartUpdateAction.product.sponsored) 1 else 0
        }

        // The model is filled in first so that the tracked event carries the department id and
        // sponsored flag.
        analyticsAndTrackingService.trackProductRemoved(model, -1)

        adapter.updateCountLabel(product.cartQuantity, holder.itemView)

        adapter.animatePrice(holder.totalDiscountAndSaving, product)

    }
}
