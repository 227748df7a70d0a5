/*
 * On each event, opens the holder's options dialog for the product at its current position.
 */
package app.adapters

import io.reactivex.functions.Consumer

class ProductSearchClickConsumer<T>(val holder: ProductSearchAdapter.ProductViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        holder.showOptionsDialog(holder.adapter.products[holder.bindingAdapterPosition])
    }
}
