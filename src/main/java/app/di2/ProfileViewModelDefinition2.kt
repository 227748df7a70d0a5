/*
 * Builds an EmailByCountryViewModel whose only argument is the ConfigUseCase looked up in the
 * current scope.
 */
package app.di2

import app.presentation2.EmailByCountryViewModel
import app.usecases.ConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val ProfileViewModelDefinition2: Function2<Scope2, ParametersHolder, EmailByCountryViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        EmailByCountryViewModel(scope.get(ConfigUseCase::class))
}
