/*
 * Opens the add-product dialog for the item at the holder's current position; a negative position
 * means the holder is unbound, so it returns early.
 */
package app.departments

import io.reactivex.functions.Consumer

class ItemTapHandler<T>(private val holder: HomeAlwaysProductsAdapter.ProductViewHolder) :
    Consumer<T> {
    override fun accept(t: T) {
        val position = holder.bindingAdapterPosition
        if (position < 0) return
        holder.showAddProductDialog(
            item = holder.adapter.products[position],
            position = position
        )
    }
}
