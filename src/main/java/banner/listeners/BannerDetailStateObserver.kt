/*
 * Observes store selection results for the banner detail screen. An empty result shows the loading
 * overlay, a success rebinds the cart icon and volumetric weight views and then loads the banner
 * detail, and a cancellation closes the activity.
 */
package banner.listeners

import androidx.lifecycle.Observer
import loading.LoadingHelper
import app.state.StoreResult
import com.velrevo.R
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity
import com.velrevo.presentation.views.components.BannerVolumetricWeightComponent
import com.velrevo.presentation.views.components.ShoppingCartIconComponent

class BannerDetailStateObserver(val activity: BannerDetailActivity) : Observer<StoreResult> {
    override fun onChanged(storeResult: StoreResult) {
        when (storeResult) {
            is StoreResult.Empty -> {
                LoadingHelper.show(activity)
            }
            is StoreResult.Success -> {
                activity.apply {
                    // The ?. calls skip binding when the layout lacks these views, and the detail
                    // load below still runs either way.
                    findViewById<ShoppingCartIconComponent>(R.id.cvCartIconBanner)?.observeCartCounter()
                    findViewById<BannerVolumetricWeightComponent>(R.id.cvBannerVolumetricWeightDetailBanner)?.bindVolumetricWeight()

                    activity.detailViewModel.loadBannerDetail(getBannerId())
                }
            }
            is StoreResult.Cancelled -> {
                activity.finish()
            }
        }
    }
}
