/*
 * Tracks whether the app bar is fully collapsed. On each offset change it stores that state in the
 * delegate's shared flag, then passes the flag and the delegate's banner permission to the view's
 * refresh, banner, expansion and control setters.
 */
package app.home2

import com.google.android.material.appbar.AppBarLayout
import com.velrevo.presentation.views.delegates.marketplace.MarketplaceBannersDelegate

class AppBarOffsetListener(val delegate: MarketplaceBannersDelegate) : AppBarLayout.OnOffsetChangedListener {
  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    // fully collapsed when the offset reaches the whole scroll range
    delegate.appBarCollapsed.set(verticalOffset == -appBarLayout.totalScrollRange)
    // Each view call reads the flag that was just set, so all four see the same state.
    delegate.view.setRefreshing(delegate.appBarCollapsed.get())
    delegate.view.setBannersEnabled(delegate.appBarCollapsed.get(), delegate.bannersAllowed)
    delegate.view.setAppBarExpanded(!delegate.appBarCollapsed.get())
    delegate.view.setBannerControls(delegate.appBarCollapsed.get(), delegate.bannersAllowed)
  }
}
