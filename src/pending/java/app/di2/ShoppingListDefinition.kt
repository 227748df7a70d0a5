package app.di2

import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.ProductSearchService
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.usecases.SearchUseCase
import kotlin.jvm.internal.Lambda

/**
 * Builds a SearchUseCase from five unqualified lookups. The order is positional: search service,
 * token store, style service, store id provider, availability checker.
 */
object ShoppingListDefinition : Lambda<SearchUseCase>(2), Function2<lu.a_2, iu.a_2, SearchUseCase> {
    override fun invoke(scope: lu.a_2, params: iu.a_2): SearchUseCase = SearchUseCase(
        scope.b(ProductSearchService::class, null, null) as ProductSearchService,
        scope.b(AuthTokenStore::class, null, null) as AuthTokenStore,
        scope.b(CampaignStyleService::class, null, null) as CampaignStyleService,
        scope.b(StoreIdProvider::class, null, null) as StoreIdProvider,
        scope.b(AvailabilityChecker::class, null, null) as AvailabilityChecker
    )
}
