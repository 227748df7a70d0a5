/*
 * Maps product banner states to the screen: Loading shows the loader, Success fills the adapter,
 * and Empty or Failure go back and hide the loader; null and other values do nothing.
 */
package app.banner

import androidx.lifecycle.Observer
import app.banner.state.ProductBannersState
import loading.LoadingHelper

class BannerStateObserver2<T> constructor(
    val fragment: ProductSetBannerFragment
) : Observer<T?> {
    override fun onChanged(state: T?) {
        when(state) {
            is ProductBannersState.Loading -> LoadingHelper.show(fragment)
            is ProductBannersState.Success -> {
                fragment.productAdapterLazy.replaceBanners(state.products)
                // Posted rather than run now, so the loader hides only after main-thread work
                // already in the queue.
                fragment.binding!!.rcvProductsBanner.post(HideLoadingRunnable(this))
            }
            is ProductBannersState.Empty, is ProductBannersState.Failure -> {
                fragment.activity?.onBackPressed()
                LoadingHelper.hide(fragment)
            }
        }
    }
}
