/*
 * When invoked, opens the product's detail through the wrapped holder's adapter listener, sending
 * the bound position, true, and "0" for a missing department or shelf id.
 */
package app.adapters

import com.velrevo.domain.models.ProductDetail

class ProductDepartmentAction(private val product: ProductDetail, private val holder: VideoLayoutConsumer<*>) : (() -> Unit) {
    override fun invoke() {
        holder.holder.adapter.listener.onProductDetailOpened(
            product.id, holder.holder.bindingAdapterPosition, product.departmentId ?: "0", true, product.shelfId ?: "0"
        )
    }
}
