/*
 * Builds one banner's detail request when called, which Single.defer in BannerRepositories does on
 * each subscription. It reads the auth token and uses the stored store or zone id only where the
 * constructor got null. It then passes the Single, together with the token store, to
 * retryWithUpdatedToken.
 */
package app.banners.data

import app.auth.retry.retryWithUpdatedToken
import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class BannerDetailTask(
    private val repositories: BannerRepositories,
    private val storeId: Long?,
    private val bannerId: Long,
    private val zoneId: Long?
) : Callable<q_2<*>> {
    override fun call(): q_2<*> {
        val bannerRepo = repositories.bannerDetailRepository
        val token: String = repositories.tokenRepository.getAuthToken()
        val storeId: Long = this.storeId ?: repositories.storeRepository.storeId.toLong()
        val zoneId: Long = this.zoneId ?: repositories.zoneIdRepository.check(false).toLong()
        val isGuest: Int = (if (BannerRepositories.isGuestUser(repositories)) 1 else 0)
        val single = bannerRepo.getBannerDetail(token, storeId, bannerId, zoneId, isGuest)
        return retryWithUpdatedToken(single, repositories.tokenRepository)
    }
}
