/*
 * On a tap by a bound holder with banners, reports the banner id and its store id, 0 when missing,
 * to the listener.
 */
package app.banners2

import io.reactivex.functions.Consumer as d_2

class StoreBannerClickConsumer(
    private val holder: StoreBannerViewHolder
) : d_2<Any> {
    override fun accept(`object`: Any) {
        if (holder.adapterPosition >= 0 && holder.banners.isNotEmpty()) {

            val banner = holder.banners[holder.adapterPosition]

            holder.listener?.onStoreClick(banner.id, banner.storeId ?: 0)
        }
    }
}
