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
    Function2<Scope, ParametersHolder, StoreValidationUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): StoreValidationUseCase {
        // Named arguments keep this call independent of the constructor's parameter order.
        return StoreValidationUseCase(
            storeUC = scope.get<StoresUseCase>(),
            configRepository = scope.get<AppConfigStore>(),
            storeDomainMapper = scope.get<CatalogCache>(),
            haveCoverageInAddress = { stores -> CoverageCheckFunction(stores) },
            getCurrentStoreUpdated = CurrentStoreUpdatedLookup
        )
    }
}
