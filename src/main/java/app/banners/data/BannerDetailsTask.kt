/*
 * Builds, when called, the request for one banner's products from the stored token, store, zone
 * and a 1-or-0 guest flag. ProductListMapper then runs over the list, reaching the tag repository
 * through this task. ProductsErrorMapper turns any error into EmptyException or NoCartException.
 */
package app.banners.data

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class BannerDetailsTask(
    val repositories: BannerRepositories,
    private val bannerId: Long
) : Callable<q_2<*>> {
    override fun call(): q_2<*> {
        val bannerRepo = repositories.bannerDetailRepository

        val token: String = repositories.tokenRepository.getAuthToken()
        val storeId: Long = repositories.storeRepository.storeId.toLong()
        val zoneId: Long = repositories.zoneIdRepository.check(false).toLong()
        val isGuest: Int = (if (BannerRepositories.isGuestUser(repositories)) 1 else 0)

        return bannerRepo.getProductBanners(token, storeId, bannerId, zoneId, isGuest)
            .map(ProductListMapper(this))
            .onErrorResumeNext(
                ProductsErrorMapper(this)
            )
    }
}
