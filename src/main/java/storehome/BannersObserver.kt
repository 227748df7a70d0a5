/*
 * Turns banner state events into screen updates: Loading shows the loading dialog, LoadBanners
 * replaces the adapter's list and hides the dialog, and Empty goes back and hides it.
 */
package storehome

import androidx.lifecycle.Observer
import loading.hideLoading as dismissLoadingDialog
import loading.hideLoading as hideLoadingDialog
import loading.showLoading as showLoadingDialog
import app.banner.state.BannersState
import app.util.Event

class BannersObserver(private val fragment: BannerListFragment) : Observer<Event<BannersState>> {

    override fun onChanged(event: Event<BannersState>?) {
        // A null event or null content returns without touching the screen.
        val content = event?.getContentIfNotHandled() ?: return

        when (content) {
            is BannersState.Loading -> fragment.showLoadingDialog()
            is BannersState.LoadBanners -> fragment.run {
                // Clearing first means the list holds only the new banners.
                bannerAdapter.run { banners.clear(); banners.addAll(content.banners); notifyDataSetChanged() }
                hideLoadingDialog()
            }
            is BannersState.Empty -> fragment.run {
                activity?.onBackPressed()
                dismissLoadingDialog()
            }
        }
    }
}
