/*
 * Callback that opens a banner's detail, passing its ids, the adapter's list id and the holder's
 * position as read when invoked.
 */
package app.adapters

import com.velrevo.presentation.models.banners.ProductBanner

class BannerDetailLambda(
    private val holder: ProductBannerAdapter.ProductViewHolder,
    private val banner: ProductBanner,
) : () -> Unit {
    override fun invoke() = holder.adapter.listener.onProductClick(
        banner.id,
        holder.adapter.listId,
        holder.bindingAdapterPosition,
        true,
        banner.departmentId,
        banner.shelfId
    )
}
