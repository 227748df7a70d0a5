/*
 * Builds FavoriteProductsDependencies for Koin from five scope bindings, passed positionally in
 * the order favorites service, availability checker, store session store, auth token store and
 * campaign style service. Any reordering must match the constructor signature; injected parameters
 * are ignored.
 */
package app.di2

import app.contracts.FavoriteProductsService
import app.store.repository.AvailabilityChecker
import app.contracts.StoreSessionStore
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.usecases.FavoriteProductsDependencies
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShippingDefinitionY1 : Function2<Scope, ParametersHolder, FavoriteProductsDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): FavoriteProductsDependencies {
        return FavoriteProductsDependencies(
            scope.get<FavoriteProductsService>(),
            scope.get<AvailabilityChecker>(),
            scope.get<StoreSessionStore>(),
            scope.get<AuthTokenStore>(),
            scope.get<CampaignStyleService>()
        )
    }
}
