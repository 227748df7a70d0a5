/*
 * Drives the banner carousel's three looks from an observed value: a shimmer placeholder while
 * loading, the filled list once banners arrive, and nothing when empty. The value must be an Event
 * wrapping a BannersState, and anything that is not an Event is ignored. On LoadBanners the
 * adapter is refilled here, and the switch to visible content is handed to
 * BannerShowContentRunnable, posted to the list view.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.banner.state.BannersState
import com.facebook.shimmer.ShimmerFrameLayout
import com.velrevo.R
import com.velrevo.presentation.views.components.BannerComponent
import com.velrevo.presentation.views.components.SectionHeaderComponent
import app.util.Event
import views.ViewVisibility

class BannerStateObserver<T>(val component: BannerComponent) : Observer<T> {

    /**
     * Reads content directly rather than through getContentIfNotHandled. Content that is not a
     * BannersState makes the cast throw ClassCastException.
     */
    override fun onChanged(t: T) {
        (t as? Event<*>)
            ?.content
            ?.let { it as BannersState }
            ?.let { state ->
                when (state) {
                    is BannersState.Loading -> {
                        // Stopping before starting restarts the shimmer even if it was already
                        // running, while the header and list are hidden behind it.
                        component.apply {
                            (findCachedViewById(R.id.shimmerBanners) as ShimmerFrameLayout).stopShimmer()
                            ViewVisibility.visible(findCachedViewById(R.id.shimmerBanners) as ShimmerFrameLayout)
                            (findCachedViewById(R.id.shimmerBanners) as ShimmerFrameLayout).startShimmer()
                            ViewVisibility.gone(findCachedViewById(R.id.cvSectionHeaderBanners) as SectionHeaderComponent)
                            ViewVisibility.gone(findCachedViewById(R.id.rcvBanners) as RecyclerView)
                        }
                    }
                    is BannersState.LoadBanners -> {
                        with(component.bannersAdapter) {
                            // Replaces the whole list instead of merging, so banners from a
                            // previous load never linger.
                            banners.clear()
                            banners.addAll(state.banners)
                            notifyDataSetChanged()
                        }
                        // Passes the refreshed count, e.g. 5 after five banners load, so the
                        // listener matches the new list.
                        component.setScrollListener(component.bannersAdapter.itemCount)
                        (component.findCachedViewById(R.id.rcvBanners) as RecyclerView)
                                .post(BannerShowContentRunnable(this))
                    }
                    is BannersState.Empty -> {
                        component.apply {
                            (findCachedViewById(R.id.shimmerBanners) as ShimmerFrameLayout).stopShimmer()
                            ViewVisibility.gone(findCachedViewById(R.id.cvSectionHeaderBanners) as SectionHeaderComponent)
                            ViewVisibility.gone(findCachedViewById(R.id.rcvBanners) as RecyclerView)
                            ViewVisibility.gone(findCachedViewById(R.id.shimmerBanners) as ShimmerFrameLayout)
                        }
                    }
                }
            }
    }
}
