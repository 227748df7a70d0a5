/*
 * Turns a click on a BannerCarouselHolder row into navigation: it picks a destination from the ids
 * the banner carries, then reports the click to the holder's listener. BannersAdapter subscribes
 * it to throttled view clicks in onBindViewHolder, so accept runs for each click that gets through
 * the throttle.
 */
package app.banners2

import app.events.ShelfEvents
import androidx.core.os.bundleOf
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.ProductDetailActivity
import io.reactivex.functions.Consumer as d_2

class BannerClickHandler(val holder: BannerCarouselHolder) : d_2<Unit> {
    override fun accept(unit: Unit) {
        // adapterPosition is negative (RecyclerView.NO_POSITION) while the holder has no adapter
        // position, for example during removal; in that case the click is ignored entirely.
        if (holder.adapterPosition >= 0) {
            val banner = holder.banners[holder.adapterPosition]
            when {
                // Branches are tried in order, so a banner with product, shelf and department ids
                // opens the product screen; the later branches only see banners that lack at least
                // one of those ids.
                banner.productId != null && banner.shelfId != null && banner.departmentId != null -> {
                    ProductDetailActivity.start(
                        holder.context,
                        banner.productId!!,
                        banner.id,
                        storeId = holder.adapterPosition,
                        shelfId = banner.shelfId!!,
                        departmentId = banner.departmentId!!,
                        showVideo = false
                    )
                }
                // Shelf and department but no product id: builds a "shelf" DeepLink and opens
                // shelves with the department id under "department_id" and the link under
                // "deepLink".
                banner.shelfId != null && banner.departmentId != null -> {
                    val deepLink = DeepLink(
                        bannerId = banner.id,
                        type = "shelf",
                        departmentId = banner.departmentId!!.toLong(),
                        shelfId = banner.shelfId!!.toLong()
                    )
                    ShelfEvents.openShelves(
                        bundleOf(
                            "department_id" to deepLink.departmentId,
                            "deepLink" to deepLink,
                        )
                    )
                }
                // Department id only: same bundle, but the link has type "department" and shelfId
                // 0. A banner with none of these ids navigates nowhere but still reaches the
                // listener below.
                banner.departmentId != null -> {
                    val deepLink = DeepLink(
                        bannerId = banner.id,
                        type = "department",
                        departmentId = banner.departmentId!!.toLong(),
                        shelfId = 0L
                    )
                    ShelfEvents.openShelves(
                        bundleOf(
                            "department_id" to deepLink.departmentId,
                            "deepLink" to deepLink,
                        )
                    )
                }
            }
            // Runs after any branch, and also when none matched, with the banner's category passed
            // as the type.
            holder.clickListener?.onBannerClicked(banner, banner.category, holder.adapterPosition)
        }
    }
}
