/*
 * Assembles StoreSelectionUseCase for Koin from the StoresUseCase, LabelProvider and
 * AppConfigStore bindings plus two collaborators obtained outside Koin, all passed positionally.
 */
package app.di2

import app.store.repository.LabelProvider
import app.contracts.AppConfigStore
import app.usecases.StoresUseCase
import app.usecases.StoreSelectionUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds StoreSelectionUseCase; the address finder and
 * store lookup are created here, not resolved from Koin.
 */
object ReviewDefinitionZ1 : Function2<Scope, ParametersHolder, StoreSelectionUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): StoreSelectionUseCase {
        val labelProvider: LabelProvider = scope.get<LabelProvider>()
        val appConfig: AppConfigStore = scope.get<AppConfigStore>()
        // The address finder receives whatever instance this scope returned for AppConfigStore
        // just above.
        val addressFinder: AddressEventData = AddressEventData(appConfig)
        // SearchStrategy is referenced as a value, so every StoreSelectionUseCase built here gets
        // that same reference.
        val storeLookup = SearchStrategy
        return StoreSelectionUseCase(
            scope.get<StoresUseCase>(),
            labelProvider,
            addressFinder,
            storeLookup
        )
    }
}
