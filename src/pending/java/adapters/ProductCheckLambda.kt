/*
 * Reports the product at the holder's current binding position to the adapter's listener as
 * selected, if a listener is set.
 */
package adapters

/**
 * Lambda for product check listener
 */
class ProductCheckLambda(private val holder: ProductAdapter.ProductViewHolder) : () -> Unit {
    override fun invoke() {
        holder.adapter.listener?.onProductSelected(
            holder.adapter.products[holder.bindingAdapterPosition],
            holder.bindingAdapterPosition,
            true
        )
    }
}
