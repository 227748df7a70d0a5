package app.banners

import com.velrevo.domain.models.banners.Banner

/**
 * The banners of one carousel, in the order they are shown.
 */
class BannerList(val items: List<Banner>)
