/*
 * Builds a RegisterViewModel for a Koin scope, taking six dependencies from the scope by type and
 * adding two new, empty MutableLiveData objects that belong to that view model alone.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.deliverytime.ShippingUseCase
import app.json.ApiResponseParser
import app.usecases.AddressSelectionProvider
import app.usecases.ConfigUseCase
import app.usecases.RegisterUseCase
import app.usecases.UserPrivacyPolicyUseCase

class AccountViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope2, @ParameterName(name = "it") ParametersHolder, RegisterViewModel> {
  /**
   * Lookups run in argument order. If any type cannot be resolved, the call throws and no view
   * model is built. The parameters holder is not read.
   */
  override fun invoke(
    `$this$viewModel`: Scope2,
    it: ParametersHolder
  ): RegisterViewModel = RegisterViewModel(
    `$this$viewModel`.get<RegisterUseCase>(),
    `$this$viewModel`.get<ShippingUseCase>(),
    `$this$viewModel`.get<AddressSelectionProvider>(),
    `$this$viewModel`.get<ConfigUseCase>(),
    `$this$viewModel`.get<UserPrivacyPolicyUseCase>(),
    MutableLiveData(),
    MutableLiveData(),
    `$this$viewModel`.get<ApiResponseParser>(),
  )

  companion object {
    @JvmField
    val INSTANCE: AccountViewModelDefinition = AccountViewModelDefinition()
  }
}
