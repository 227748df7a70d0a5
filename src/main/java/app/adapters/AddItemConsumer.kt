package app.adapters

import io.reactivex.functions.Consumer as d_2

/**
 * Adds one unit of the banner at the holder's current binding position.
 */
class AddItemConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder,
) : d_2<T> {
    override fun accept(item: T) =
        holder.addOneToCart(holder, holder.adapter.banners[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
}
