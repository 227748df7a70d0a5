/*
 * Builds a UserDataViewModel wired to the scope's ConfigUseCase, AddressSelectionProvider and
 * DataUserDependencies.
 */
package app.di2

import app.presentation2.UserDataViewModel
import app.usecases.AddressSelectionProvider
import app.usecases.ConfigUseCase
import app.usecases.DataUserDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Named arguments tie each resolved dependency to its parameter, so reordering these lines does
 * not change the wiring.
 */
val HomeViewModelDefinition2: Function2<Scope2, ParametersHolder, UserDataViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        UserDataViewModel(configUC = scope.get(ConfigUseCase::class),
            addressesUC = scope.get(AddressSelectionProvider::class),
            userDataUC = scope.get(DataUserDependencies::class))
}
