/*
 * Koin factory that builds RemoteStoriesCountryDeps from three scope lookups and ignores the
 * passed parameters. The explicit local types pick each definition, so the lookup order has no
 * effect on which values are bound.
 */
package app.di2

import app.contracts.AccessTokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.store.repository.StoreIdProvider
import app.stories.usecases.RemoteStoriesCountryDeps
import app.stories2.StoriesRemoteRepository

object TripleDependencyFactoryE : Function2<Scope, ParametersHolder, RemoteStoriesCountryDeps> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteStoriesCountryDeps {
        // Dependencies are resolved in this order, then passed in constructor order.
        val accessTokenProvider: AccessTokenProvider = scope.get()
        val storeIdProvider: StoreIdProvider = scope.get()
        val storiesRemoteRepository: StoriesRemoteRepository = scope.get()
        // The constructor takes these locals in reverse of their lookup order, so keep this list
        // in step with the constructor's parameters.
        return RemoteStoriesCountryDeps(
            storiesRemoteRepository,
            storeIdProvider,
            accessTokenProvider
        )
    }
}
