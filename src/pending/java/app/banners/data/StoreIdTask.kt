/*
 * Builds, when called, the store banners request from the auth token, the stored store id, the
 * zone from check(false) and a 1-or-0 guest flag, all unconverted.
 */
package app.banners.data

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class StoreIdTask(private val repositories: BannersRepositories) : Callable<q_2<*>> {
    override fun call(): q_2<*> {
        return repositories.bannersRepository.getStoreBanners(
            repositories.tokenRepository.authToken,
            repositories.storeIdRepository.storeId,
            repositories.zoneIdRepository.check(false),
            if (BannersRepositories.isGuestUser(repositories)) 1 else 0
        )
    }
}
