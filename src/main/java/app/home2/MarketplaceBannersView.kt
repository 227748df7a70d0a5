/*
 * Contract for the marketplace banners screen. It exposes its layouts, recycler, app bar and
 * segmented progress bar for direct use, and takes commands for loading, banners, stores, search,
 * banner timing and app bar state. The banner listeners reach it through the delegate's view.
 */
package app.home2

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.navigation.drawer.LifecycleOwnerProvider
import com.google.android.material.appbar.AppBarLayout
import com.velrevo.mediaplayer.stories.SegmentedProgressBar
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.Store

interface MarketplaceBannersView : LifecycleOwnerProvider {
  fun setRefreshing(refreshing: Boolean)
  fun showBanners()
  fun hideBanners()
  val progressBar: SegmentedProgressBar
  fun isLoggedIn(): Boolean
  val linearLayout: LinearLayoutCompat
  val recyclerView: RecyclerView
  fun showStores(stores: List<Store>, brandNameResId: Int)
  fun openStore(store: Store, deepLink: DeepLink)
  fun showLoading()
  val constraintLayout: ConstraintLayout
  val appBarLayout: AppBarLayout
  /**
   * The app bar offset listener passes its collapsed flag as the first argument here and in
   * setBannerControls, and passes the negated flag to setAppBarExpanded.
   */
  fun setBannersEnabled(expanded: Boolean, bannersEnabled: Boolean)
  fun setAppBarExpanded(appBarExpanded: Boolean)
  fun setBannerTiming(timerDelay: Long, minimumElapsed: Long, automaticTransition: Long)
  fun openSearch()
  fun hideLoading()
  fun setBannerControls(appBarExpanded: Boolean, bannersEnabled: Boolean)
}
