/*
 * Builds, when called, the request for banners that match the given tags. It sends the auth token
 * and a 1-or-0 guest flag, but no store or zone.
 */
package app.banners.data

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class TagsTask(
    private val repositories: BannersRepositories,
    private val tags: List<String>
) : Callable<q_2<*>> {
    override fun call(): q_2<*> {
        return repositories.bannersRepository.getBannersByTags(
            repositories.tokenRepository.authToken,
            if (BannersRepositories.isGuestUser(repositories)) 1 else 0,
            tags
        )
    }
}
