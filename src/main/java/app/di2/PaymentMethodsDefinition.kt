/*
 * Builds a SaveStoreUseCase around the StoreSelectionStore resolved from the Koin scope when the
 * container invokes this definition.
 */
package app.di2

import app.contracts.StoreSelectionStore
import app.store.SaveStoreUseCase
import kotlin.jvm.internal.Lambda

object PaymentMethodsDefinition : Lambda<SaveStoreUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SaveStoreUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SaveStoreUseCase = SaveStoreUseCase(
        scope.get(StoreSelectionStore::class, null, null) as StoreSelectionStore
    )
}
