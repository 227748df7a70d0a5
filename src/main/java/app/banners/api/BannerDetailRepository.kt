/*
 * Contract for fetching one banner's detail and its product list as one-shot reactive results.
 */
package app.banners.api

import com.velrevo.domain.models.banners.BannerDetail
import com.velrevo.domain.models.banners.ProductBanner
import io.reactivex.Single as q_2

interface BannerDetailRepository {
    fun getBannerDetail(
        token: String,
        cityId: Long,
        zoneId: Long,
        storeId: Long,
        bannerId: Int
    ): q_2<BannerDetail>

    /**
     * Takes the same token, city, zone, store and banner keys as getBannerDetail.
     */
    fun getProductBanners(
        token: String,
        cityId: Long,
        zoneId: Long,
        storeId: Long,
        bannerId: Int
    ): q_2<List<ProductBanner>>
}
