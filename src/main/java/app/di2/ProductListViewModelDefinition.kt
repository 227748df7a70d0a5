/*
 * Builds a ProductListState whose only dependency, a SquadInteractor, comes from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.presentation2.ProductListState
import app.usecases.SquadInteractor

class ProductListViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope2, @ParameterName(name = "it") ParametersHolder, ProductListState> {
  /**
   * Nothing else is created per call and the parameters holder is not read, so the result rests
   * only on what the scope supplies.
   */
  override fun invoke(
    `$this$viewModel`: Scope2,
    it: ParametersHolder
  ): ProductListState = ProductListState(
    `$this$viewModel`.get<SquadInteractor>(),
  )

  companion object {
    @JvmField
    val INSTANCE: ProductListViewModelDefinition = ProductListViewModelDefinition()
  }
}
