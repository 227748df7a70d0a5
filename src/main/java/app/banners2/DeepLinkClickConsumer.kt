/*
 * Turns a tap on a deep-link banner into a DeepLink aimed at the most specific target the banner's
 * ids allow, and passes it to the holder's listener.
 */
package app.banners2

import com.velrevo.presentation.models.DeepLink
import io.reactivex.functions.Consumer as d_2

class DeepLinkClickConsumer(
    private val holder: DeepLinkBannerViewHolder
) : d_2<Any> {
    override fun accept(`object`: Any) {
        // A negative adapterPosition means the holder has no current position, so the tap is
        // ignored.
        if (holder.adapterPosition >= 0) {
            val banner = holder.banners[holder.adapterPosition]
            val deepLink = DeepLink()

            // Branches run from most to least specific: product, shelf and department ids together
            // open the product, and a null storeId becomes 0; shelf and department alone open the
            // shelf.
            when {
                banner.productId != null && banner.shelfId != null && banner.departmentId != null -> {
                    // Navigate to product detail
                    deepLink.storeId = banner.storeId ?: 0
                    deepLink.type = "product"
                    deepLink.departmentId = banner.departmentId
                    deepLink.shelfId = banner.shelfId
                    deepLink.productId = banner.productId
                    deepLink.bannerId = banner.id
                }
                banner.shelfId != null && banner.departmentId != null -> {
                    // Navigate to shelf detail
                    deepLink.storeId = banner.storeId ?: 0
                    deepLink.type = "shelf"
                    deepLink.departmentId = banner.departmentId
                    deepLink.shelfId = banner.shelfId
                    deepLink.bannerId = banner.id
                }
                banner.departmentId != null -> {
                    // Navigate to department detail
                    deepLink.storeId = banner.storeId ?: 0
                    deepLink.type = "department"
                    deepLink.departmentId = banner.departmentId
                    deepLink.bannerId = banner.id
                }
                // Only reached with no department id, and this branch sets no bannerId. With
                // neither department nor store id no branch runs, and the listener gets a DeepLink
                // with no fields set here.
                banner.storeId != null -> {
                    // Navigate to store detail
                    deepLink.storeId = banner.storeId
                    deepLink.type = "store"
                }
            }

            holder.listener?.onDeepLinkClick(deepLink)
        }
    }
}
