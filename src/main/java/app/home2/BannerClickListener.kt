/*
 * Opens search through the delegate's view on any click; the clicked view itself is ignored.
 */
package app.home2

import android.view.View
import com.velrevo.presentation.views.delegates.marketplace.MarketplaceBannersDelegate

class BannerClickListener(val delegate: MarketplaceBannersDelegate) : View.OnClickListener {
  override fun onClick(p0: View?) {
    delegate.view.openSearch()
  }
}
