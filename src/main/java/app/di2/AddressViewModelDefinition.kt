/*
 * Builds a FeatureFlags object for the container, passing it the ConfigUseCase resolved from the
 * current scope.
 */
package app.di2

import app.presentation2.FeatureFlags
import app.usecases.ConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val AddressViewModelDefinition: Function2<Scope2, ParametersHolder, FeatureFlags> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        FeatureFlags(scope.get(ConfigUseCase::class))
}
