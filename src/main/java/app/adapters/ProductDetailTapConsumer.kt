/*
 * On each tap event, asks the holder to increment the cart quantity of its current item.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

class ProductDetailTapConsumer<T>(val holder: ProductListAdapter.ProductViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        val position = holder.bindingAdapterPosition
        // The holder is not bound to a row, so nothing happens.
        if (position == RecyclerView.NO_POSITION) return
        holder.incrementCartQuantity(holder, holder.adapter.items[position], position)
    }
}
