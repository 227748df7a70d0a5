/*
 * When the RecyclerView scroll state becomes dragging, disposes the delegate's current
 * subscription, if any; other states do nothing.
 */
package app.home2

import androidx.recyclerview.widget.RecyclerView
import com.velrevo.presentation.views.delegates.marketplace.MarketplaceBannersDelegate

class BannerVisibilityCallback(val delegate: MarketplaceBannersDelegate) : (Int) -> Unit {
  override fun invoke(p: Int) {
    if (p == RecyclerView.SCROLL_STATE_DRAGGING) delegate.disposable?.dispose()
  }
}
