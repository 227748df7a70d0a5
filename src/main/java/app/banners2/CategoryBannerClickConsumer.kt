/*
 * On each tap, when the holder is bound and banners exist, reports the banner's id to the listener
 * and the banner, category and position to the callback.
 */
package app.banners2

import io.reactivex.functions.Consumer as d_2

class CategoryBannerClickConsumer(
    private val holder: CategoryBannerViewHolder
) : d_2<Any> {
    override fun accept(`object`: Any) {
        if (holder.adapterPosition >= 0 && holder.banners.isNotEmpty()) {

            val banner = holder.banners[holder.adapterPosition]

            holder.listener?.onCategoryClick(banner.id)
            holder.callback?.onBannerClicked(banner, banner.category, holder.adapterPosition)
        }
    }
}
