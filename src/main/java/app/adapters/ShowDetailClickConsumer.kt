/*
 * Reports a detail tap like a product tap: the banner's id, department, shelf, list id and row
 * position go to onProductClick with false.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView

internal class ShowDetailClickConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // Ignores taps while the holder has no bound position, which would otherwise index banners
        // with NO_POSITION.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val banner = holder.adapter.banners[holder.bindingAdapterPosition]
        holder.adapter.listener.onProductClick(
            banner.id,
            holder.adapter.listId,
            holder.bindingAdapterPosition,
            false,
            banner.departmentId,
            banner.shelfId
        )
    }
}
