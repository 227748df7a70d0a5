/*
 * Callback for a clicked banner, with its category string and adapter position.
 */
package app.banners2

import com.velrevo.domain.models.banners.Banner

interface BannerClickListener {
    fun onBannerClicked(banner: Banner, bannerType: String, position: Int)
}
