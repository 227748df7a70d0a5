/*
 * Adds the holder's current banner to the cart on each emission, reading the holder's position
 * only when the value arrives.
 */
package app.adapters

import io.reactivex.functions.Consumer as d_2

class AddItemRetryConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder,
) : d_2<T> {
    override fun accept(t: T) =
        holder.addOneToCart(holder, holder.adapter.banners[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
}
