/*
 * On a tap, sends the banner's id, department and shelf, the list id and the row position to
 * onProductClick, with false for the added-to-cart flag.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView

internal class ProductClickConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // A holder no longer bound to a position reports NO_POSITION, and indexing banners with it
        // would throw.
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
