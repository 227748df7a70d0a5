/*
 * Builds a SaveStoreViewModel; its only dependency, SaveStoreUseCase, is resolved from the scope
 * when the definition runs.
 */
package app.di2

import app.presentation2.SaveStoreViewModel
import app.store.SaveStoreUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val NotificationViewModelDefinition: Function2<Scope2, ParametersHolder, SaveStoreViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        SaveStoreViewModel(saveStoreUC = scope.get(SaveStoreUseCase::class))
}
