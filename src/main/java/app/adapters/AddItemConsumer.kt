/*
 * RxJava consumer that adds the holder's current banner to the cart once for each emitted value.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer as d_2

class AddItemConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder,
) : d_2<T> {
    override fun accept(item: T) {
        // An unbound holder reports NO_POSITION, which would index outside the banner list, so
        // such emissions are dropped.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        holder.addOneToCart(holder, holder.adapter.banners[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
    }
}
