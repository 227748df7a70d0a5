/*
 * Koin factory for BannerRepositories that resolves six dependencies from the scope and ignores
 * the parameters holder.
 */
package app.di2

import app.banners.api.BannerDetailRepository
import app.banners.data.BannerRepositories
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.data.contracts.UserSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider

object SextDependencyFactory : Function2<Scope2, ParametersHolder, BannerRepositories> {
    /**
     * Order must match the constructor: banner detail repository, StoreIdProvider,
     * AvailabilityChecker, UserSession, AuthTokenStore, then CampaignStyleService. Every argument
     * is a scope lookup, so nothing is built locally.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): BannerRepositories =
        BannerRepositories(
            p1.get() as BannerDetailRepository,
            p1.get() as StoreIdProvider,
            p1.get() as AvailabilityChecker,
            p1.get() as UserSession,
            p1.get() as AuthTokenStore,
            p1.get() as CampaignStyleService
        )
}
