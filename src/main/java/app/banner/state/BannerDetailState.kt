/*
 * Models a banner detail load as loading, success with its data, or failure.
 */
package app.banner.state

import com.velrevo.domain.models.banners.BannerDetail

sealed class BannerDetailState {
  object Loading:BannerDetailState()
  data class Success(val data:BannerDetail):BannerDetailState()
  object Failure:BannerDetailState()
}
