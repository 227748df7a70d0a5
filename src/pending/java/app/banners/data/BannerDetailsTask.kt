package app.banners.data

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

/**
 * Loads the products of one banner, always for the stored store and zone.
 */
class BannerDetailsTask(
    val repositories: BannerRepositories,
    private val bannerId: Long
) : Callable<q_2<*>> {
    override fun call(): q_2<*> {
        val bannerRepo = repositories.bannerDetailRepository

        val token: String = repositories.tokenRepository.authToken
        val storeId: Long = repositories.storeRepository.storeId
        val zoneId: Long = repositories.zoneIdRepository.check(false)
        val isGuest: Int = (if (BannerRepositories.isGuestUser(repositories)) 1 else 0)

        // Products are tagged on success, and errors are normalized by ProductsErrorMapper.
        return bannerRepo.getBannerProducts(token, storeId, bannerId, zoneId, isGuest)
            .k(ProductListMapper(this))
            .m(
                ProductsErrorMapper(this)
            )
    }
}
