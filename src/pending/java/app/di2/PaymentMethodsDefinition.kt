package app.di2

import app.contracts.StoreSelectionStore
import app.store.SaveStoreUseCase
import kotlin.jvm.internal.Lambda

/**
 * Builds a SaveStoreUseCase from the StoreSelectionStore registered in the scope.
 */
object PaymentMethodsDefinition : Lambda<SaveStoreUseCase>(2), Function2<lu.a_2, iu.a_2, SaveStoreUseCase> {
    override fun invoke(scope: lu.a_2, params: iu.a_2): SaveStoreUseCase = SaveStoreUseCase(
        scope.b(StoreSelectionStore::class, null, null) as StoreSelectionStore
    )
}
