/*
 * Handles selection of the banner at position p: marks that progress segment ready, sets its
 * progress to 5000, then reports the banner and its category to the delegate.
 */
package app.home2

import app.banners.BannerList
import com.velrevo.presentation.views.delegates.marketplace.MarketplaceBannersDelegate

class BannerSelectedAction(val delegate: MarketplaceBannersDelegate, val bannerList: BannerList) : (Int) -> Unit {
  override fun invoke(p: Int) {
    delegate.view.progressBar.setReadyToPlayAt(p)
    delegate.view.progressBar.updateProgress(5000L)
    // p must be a valid index into bannerList.items.
    bannerList.items[p].let { banner ->
      delegate.onBannerSelected(banner, banner.category, p)
    }
  }
}
