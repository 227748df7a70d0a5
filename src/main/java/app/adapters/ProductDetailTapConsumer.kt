package app.adapters

import io.reactivex.functions.Consumer

/**
 * Tap on a product row adds one unit of the item at the current binding position.
 */
class ProductDetailTapConsumer<T>(val holder: ProductListAdapter.ProductViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        holder.incrementCartQuantity(holder, holder.adapter.items[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
    }
}
