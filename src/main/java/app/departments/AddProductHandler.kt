/*
 * Routes an event from a product row to the adapter listener, reporting the product clicked along
 * with its position.
 */
package app.departments

import io.reactivex.functions.Consumer

class AddProductHandler<T>(private val holder: HomeAlwaysProductsAdapter.ProductViewHolder) :
    Consumer<T> {
    override fun accept(t: T) {
        if (holder.bindingAdapterPosition < 0) return
        // The last slot is the view-all entry: with 5 products, position 4 calls onViewAllClicked,
        // while positions 0 to 3 report their product if it is not null.
        if (holder.bindingAdapterPosition != holder.adapter.products.size - 1) {
            holder.adapter.products[holder.bindingAdapterPosition]?.let {
                holder.adapter.listener.onProductClicked(
                    product = it,
                    position = holder.bindingAdapterPosition,
                    fromAlwaysProducts = true
                )
            }
        } else {
            holder.adapter.listener.onViewAllClicked()
        }
    }
}
