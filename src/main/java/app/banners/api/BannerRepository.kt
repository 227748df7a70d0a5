package app.banners.api

import com.velrevo.domain.models.banners.Banner
import io.reactivex.Single as q_2

/**
 * Department lookup takes no token; the store and home lookups do, and getHomeBanners takes
 * cityId as Int.
 */
interface BannerRepository {
    fun getBannersByDepartment(
        cityId: Long,
        zoneId: Long,
        storeId: Long,
        source: Int
    ): q_2<List<com.velrevo.domain.models.banners.Banner>>

    fun getBanners(
        token: String,
        cityId: Long,
        storeId: Long,
        source: Int
    ): q_2<List<Banner>>

    fun getHomeBanners(
        token: String,
        cityId: Int,
        bannerIds: List<Long>,
    ): q_2<List<Banner>>
}
