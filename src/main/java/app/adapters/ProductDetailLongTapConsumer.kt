package app.adapters

import io.reactivex.functions.Consumer

/**
 * A long tap does the same as a tap: it adds one unit at the current binding position.
 */
class ProductDetailLongTapConsumer<T>(val holder: ProductListAdapter.ProductViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        holder.incrementCartQuantity(holder, holder.adapter.items[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
    }
}
