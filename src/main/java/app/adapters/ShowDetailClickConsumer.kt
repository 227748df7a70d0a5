package app.adapters

/**
 * Opening the detail view always reports the product as not yet added to the cart.
 */
internal class ShowDetailClickConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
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
