package app.banners.data

import app.banners.api.BannerDetailRepository
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.data.contracts.UserSession
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider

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
