/*
 * On each emission, reports the holder's current banner to the listener as a copy whose cart
 * quantity is one lower.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer as d_2

class DecrementBannerConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder,
) : d_2<T> {
    override fun accept(t: T) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        // The copy leaves the stored banner untouched: with quantity 3, the listener receives 2
        // and the list still holds 3.
        val banner = holder.adapter.banners[holder.bindingAdapterPosition]
        holder.adapter.listener.onBannerSelected(
            banner.copy(
                cartQuantity = banner.cartQuantity - 1
            )
        )
    }
}
