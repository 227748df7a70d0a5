/*
 * Koin factory that builds StoriesRepositories from five dependencies taken from the scope and
 * ignores the passed parameters. Each lookup is bound by the explicit type of its local value, so
 * the lookups can run in any order. A type with no definition fails at the first lookup that needs
 * it.
 */
package app.di2

import app.contracts.StoreSessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.store.repository.WarehouseIdProvider
import app.stories.usecases.StoriesRepositories
import app.stories2.CartPricing
import app.stories2.ChannelsRemoteRepository
import app.stories2.StoriesLocalRepository

object QuintupleDependencyFactoryB : Function2<Scope, ParametersHolder, StoriesRepositories> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoriesRepositories {
        // Dependencies are resolved in this order, then passed in constructor order.
        val storiesLocalRepository: StoriesLocalRepository = scope.get()
        val warehouseIdProvider: WarehouseIdProvider = scope.get()
        val cartPricing: CartPricing = scope.get()
        val channelsRemoteRepository: ChannelsRemoteRepository = scope.get()
        val storeSessionStore: StoreSessionStore = scope.get()
        // The locals are reordered here to match the StoriesRepositories constructor. Any change
        // to that constructor's parameter order must be mirrored in this list.
        return StoriesRepositories(
            channelsRemoteRepository,
            storiesLocalRepository,
            storeSessionStore,
            warehouseIdProvider,
            cartPricing
        )
    }
}
