/*
 * Banner list state: Loading, Empty, or LoadBanners carrying the list.
 */
package app.banner.state

import com.velrevo.domain.models.banners.Banner

sealed class BannersState{
  object Loading:BannersState()
  data class LoadBanners(val banners:List<Banner>):BannersState()
  object Empty:BannersState()
}
