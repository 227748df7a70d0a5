package app.di2

import app.contracts.AppConfigStore
import coupon.mapping.CatalogCache
import app.usecases.StoresUseCase
import storeselection.StoreValidationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a StoreValidationUseCase typed with a nullable CurrentNotifier2; analytics and
 * storeFinder are objects referenced directly, not resolved from Koin.
 */
object CatalogDefinitionW1 :
    Function2<Scope, ParametersHolder, StoreValidationUseCase<CurrentNotifier2?>> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): StoreValidationUseCase<CurrentNotifier2?> {
        // Named arguments keep this call independent of the constructor's parameter order.
        return StoreValidationUseCase(
            storesUseCase = scope.get<StoresUseCase>(),
            appConfig = scope.get<AppConfigStore>(),
            catalogCache = scope.get<CatalogCache>(),
            analytics = AnalyticsTracker,
            storeFinder = CurrentStoreUpdatedLookup
        )
    }
}
