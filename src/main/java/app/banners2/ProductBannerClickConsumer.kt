/*
 * On a tap, opens the product detail screen for the tapped banner, skipping taps when the holder
 * has no position or the list is empty. Missing product, department and shelf ids are sent as 0.
 */
package app.banners2

import com.velrevo.presentation.views.activities.ProductDetailActivity
import io.reactivex.functions.Consumer as d_2

class ProductBannerClickConsumer(
    private val holder: ProductBannerViewHolder
) : d_2<Any> {
    override fun accept(`object`: Any) {
        if (holder.adapterPosition < 0 || holder.banners.isEmpty()) {
            return
        }

        val banner = holder.banners[holder.adapterPosition]

        ProductDetailActivity.start(
            from = holder.context,
            productId = banner.productId ?: 0L,
            bannerId = banner.id,
            storeId = holder.adapterPosition,
            showVideo = false,
            departmentId = banner.departmentId ?: 0L,
            shelfId = banner.shelfId ?: 0L
        )
    }
}
