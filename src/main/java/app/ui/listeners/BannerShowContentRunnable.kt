/*
 * Finishes the banner loading transition after BannerStateObserver posts it for newly loaded
 * banners. It stops and hides the shimmer placeholder, then shows the list and starts auto-scroll,
 * using only the owner's component.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.velrevo.R
import com.velrevo.presentation.views.components.SectionHeaderComponent
import views.ViewVisibility

class BannerShowContentRunnable(private val owner: BannerStateObserver<*>) : Runnable {
    override fun run() {
        owner.component.apply {
            (findCachedViewById(R.id.shimmerBanners) as ShimmerFrameLayout).stopShimmer()
            ViewVisibility.gone(findCachedViewById(R.id.shimmerBanners) as ShimmerFrameLayout)
            // The header is made visible only when the component asks for it; otherwise its
            // visibility is left untouched.
            if (showSectionHeader) {
                ViewVisibility.visible(findCachedViewById(R.id.cvSectionHeaderBanners) as SectionHeaderComponent)
            }
            ViewVisibility.visible(findCachedViewById(R.id.rcvBanners) as RecyclerView)
            startAutoScroll()
        }
    }
}
