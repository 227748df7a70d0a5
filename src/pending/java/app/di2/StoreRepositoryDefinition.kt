/*
 * Builds a stores use case from a dependency scope. It makes two qualified StoresRepository
 * lookups and four unqualified ones, and wraps the config store in a new city id function on each
 * call.
 */
package app.di2

import app.contracts.AppConfigStore
import app.store.repository.LabelProvider
import org.koin.core.qualifier.named
import featureflag.FeatureFlagDependencies
import navigation.VisibilityToggle
import stores2.StoresRepository
import app.usecases.StoresUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Factory for StoresUseCase, whose two StoresRepository fields come from different qualified
 * bindings.
 */
object StoreRepositoryDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): StoresUseCase {
        // Each qualifier string must exactly match the name under which its repository is
        // registered. An unmatched name makes the lookup fail instead of falling back to an
        // unqualified StoresRepository.
        return StoresUseCase(
            storesRepository = p1.get<StoresRepository>(named("stores-repository-api-3.2"), null),
            storesRepositoryApi31 = p1.get<StoresRepository>(named("stores-repository-api-3.1"), null),
            labelProvider = p1.get<LabelProvider>(null, null),
            featureFlagDependencies = p1.get<FeatureFlagDependencies>(null, null),
            cityIdFunction = CityIdFunction(p1.get<AppConfigStore>(null, null)),
            visibilityToggle = p1.get<VisibilityToggle>(null, null)
        )
    }
}
