package app.di2

import app.account3.CheckoutViewModel
import app.checkout2.AnalyticsTracker
import app.coroutines.CoroutineContextProvider
import app.deliverytime.BillingUseCase
import app.deliverytime.CheckoutUseCases
import app.deliverytime.DeliveryTimesManager
import app.deliverytime.OrdersPreferencesDependencies
import jalvodex.ConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.state.NavigationResult
import app.usecases.CartProductsUseCase
import app.usecases.InstallmentsUseCase
import app.usecases.PaymentMethodUseCase
import app.util.newJob
import androidx.lifecycle.MutableLiveData

/**
 * Builds a CheckoutViewModel from the scope. Every call makes its own MutableLiveData and a
 * job of its own, so these two are never shared with other instances. Only
 * the injected dependencies come from the scope.
 */
class SharedStateFactoryDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, CheckoutViewModel> {
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): CheckoutViewModel = CheckoutViewModel(
    `$this$single`.get<ConfigRepository>(),
    `$this$single`.get<CheckoutUseCases>(),
    `$this$single`.get<OrdersPreferencesDependencies>(),
    `$this$single`.get<DeliveryTimesManager>(),
    `$this$single`.get<CartProductsUseCase>(),
    `$this$single`.get<PaymentMethodUseCase>(),
    `$this$single`.get<InstallmentsUseCase>(),
    `$this$single`.get<BillingUseCase>(),
    `$this$single`.get<AnalyticsTracker>(),
    MutableLiveData<NavigationResult>(),
    `$this$single`.get<CoroutineContextProvider>(),
    newJob(),
  )

  /**
   * One stateless instance is enough because invoke keeps no state between calls.
   */
  companion object {
    @JvmField
    val INSTANCE: SharedStateFactoryDefinition = SharedStateFactoryDefinition()
  }
}
