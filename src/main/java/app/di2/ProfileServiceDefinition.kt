/*
 * Builds an OrdersStoreViewModel from the scope's OrdersStoreDataSource and SessionUseCase, and
 * creates no LiveData or other state of its own.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.orders4.OrdersStoreViewModel
import app.orders5.OrdersStoreDataSource
import app.usecases.SessionUseCase

class ProfileServiceDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, OrdersStoreViewModel> {
  /**
   * The data source is resolved first, so a missing type throws before the session lookup runs.
   */
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): OrdersStoreViewModel = OrdersStoreViewModel(
    `$this$single`.get<OrdersStoreDataSource>(),
    `$this$single`.get<SessionUseCase>(),
  )

  companion object {
    @JvmField
    val INSTANCE: ProfileServiceDefinition = ProfileServiceDefinition()
  }
}
