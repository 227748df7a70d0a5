/*
 * Supplies a StoreChangeViewModel. Four dependencies come from the scope, and the last two
 * arguments are made here, so no store mapper is asked of the scope.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineContextProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.mapper.CartService
import app.presentation2.StoreChangeViewModel
import app.store.SaveStoreUseCase
import app.usecases.CartShippingUseCase
import app.usecases.StoreSelectionUseCase

/**
 * Builds a StoreChangeViewModel. Its store mapper is CartService's toPresentation, and every call
 * creates a new mapper and a new LiveData.
 */
class OrderFlowFactoryDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, StoreChangeViewModel> {
  /**
   * The lookups run in argument order, from SaveStoreUseCase to CoroutineContextProvider. Each
   * time the last lambda runs, it makes a fresh CartService before calling toPresentation, so no
   * CartService outlives one mapping.
   */
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): StoreChangeViewModel = StoreChangeViewModel(
    `$this$single`.get<SaveStoreUseCase>(),
    `$this$single`.get<StoreSelectionUseCase>(),
    `$this$single`.get<CartShippingUseCase>(),
    `$this$single`.get<CoroutineContextProvider>(),
    MutableLiveData(),
    { CartService().toPresentation(this) },
  )

  companion object {
    @JvmField
    val INSTANCE: OrderFlowFactoryDefinition = OrderFlowFactoryDefinition()
  }
}
