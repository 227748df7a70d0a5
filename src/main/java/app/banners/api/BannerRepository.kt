package app.banners.api

import com.velrevo.domain.models.banners.Banner
import io.reactivex.Single as q_2

/**
 * Zone lookup takes no token; the store and id-list lookups do, and getBanners takes cityId as
 * Int.
 */
interface BannerRepository {
    fun getBannersByZone(
        cityId: Long,
        zoneId: Long,
        storeId: Long,
        source: Int
    ): q_2<List<com.velrevo.domain.models.banners.Banner>>

    fun getBannersByStore(
        token: String,
        cityId: Long,
        storeId: Long,
        source: Int
    ): q_2<List<Banner>>

    fun getBanners(
        token: String,
        cityId: Int,
        bannerIds: List<Long>,
    ): q_2<List<Banner>>
}
