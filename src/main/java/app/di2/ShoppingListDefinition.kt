/*
 * Builds a SearchUseCase from five collaborators resolved from the Koin scope without qualifiers:
 * product search, auth token, campaign style, store id and availability.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.ProductSearchService
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.usecases.SearchUseCase
import kotlin.jvm.internal.Lambda

object ShoppingListDefinition : Lambda<SearchUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SearchUseCase> {
    /**
     * The lookups run left to right as the argument list is built. The first missing definition
     * stops construction before any later lookup runs.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SearchUseCase = SearchUseCase(
        scope.get(ProductSearchService::class, null, null) as ProductSearchService,
        scope.get(AuthTokenStore::class, null, null) as AuthTokenStore,
        scope.get(CampaignStyleService::class, null, null) as CampaignStyleService,
        scope.get(StoreIdProvider::class, null, null) as StoreIdProvider,
        scope.get(AvailabilityChecker::class, null, null) as AvailabilityChecker
    )
}
