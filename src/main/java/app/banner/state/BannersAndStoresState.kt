/*
 * Models loading banners together with stores: Loading, Empty, or LoadBanners holding both lists
 * at once.
 */
package app.banner.state

import com.velrevo.domain.models.banners.Banner
import com.velrevo.presentation.models.Store

sealed class BannersAndStoresState {
  object Loading : BannersAndStoresState()
  data class LoadBanners(val banners:List<Banner>,
                         val stores:List<Store>) : BannersAndStoresState()
  object Empty : BannersAndStoresState()
}
