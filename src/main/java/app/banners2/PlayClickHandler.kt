/*
 * Reports a click on a slide banner row: first the banner id through the holder's SlideListener,
 * then the whole banner through its BannerClickListener.
 */
package app.banners2

import io.reactivex.functions.Consumer as d_2

class PlayClickHandler(val holder: BannerSlideHolder) : d_2<Unit> {

    override fun accept(unit: Unit) {
        // Ignores the click when the holder has no position or the list is empty.
        if (holder.adapterPosition >= 0 && holder.banners.isNotEmpty()) {
            val banner = holder.banners[holder.adapterPosition]
            holder.listener?.onSlideIdClicked(banner.id)
            holder.clickListener?.onBannerClicked(banner, banner.category, holder.adapterPosition)
        }
    }
}
