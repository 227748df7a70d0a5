/*
 * On each event, takes the holder's item and reports it to onProductDecreased with cartQuantity
 * one lower; the item in the list stays as it was.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

class ProductDetailDecrementConsumer<T>(val holder: ProductListAdapter.ProductViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        val position = holder.bindingAdapterPosition
        // The holder is no longer bound to a row, so the event is dropped.
        if (position == RecyclerView.NO_POSITION) return
        val detail = holder.adapter.items[position]
        // For example, a cartQuantity of 3 is reported as 2.
        holder.adapter.listener.onProductDecreased(detail.copy(cartQuantity = detail.cartQuantity - 1), position)
    }
}
