package app.banners.data

import app.banners.api.BannerDetailRepository
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.data.contracts.UserSession
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import com.velrevo.domain.models.banners.BannerDetail
import com.velrevo.domain.models.banners.ProductBanner
import io.reactivex.Single

/**
 * Groups the dependencies that the banner detail tasks need.
 */
class BannerRepositories(
    val bannerDetailRepository: BannerDetailRepository,
    val storeRepository: StoreIdProvider,
    val zoneIdRepository: AvailabilityChecker,
    val userRepository: UserSession,
    val tokenRepository: AuthTokenStore,
    val tagRepository: CampaignStyleService
) {
    /** One banner's detail; a null store or zone falls back to the stored one (BannerDetailTask). */
    @Suppress("UNCHECKED_CAST")
    fun getBannerDetail(storeId: Long?, bannerId: Long, zoneId: Long?): Single<BannerDetail> =
        Single.defer(BannerDetailTask(this, storeId, bannerId, zoneId)) as Single<BannerDetail>

    /** The products of one banner, tagged (BannerDetailsTask). */
    @Suppress("UNCHECKED_CAST")
    fun getProductsBanner(bannerId: Long): Single<List<ProductBanner>> =
        Single.defer(BannerDetailsTask(this, bannerId)) as Single<List<ProductBanner>>

    /**
     * Shared guest check; the same rule is duplicated in BannersRepositories.
     */
    companion object {
        // A missing user or city counts as a guest session
        @JvmStatic
        fun isGuestUser(repositories: BannerRepositories): Boolean =
            repositories.userRepository.userId == 0 || repositories.userRepository.cityId == 0
    }
}
