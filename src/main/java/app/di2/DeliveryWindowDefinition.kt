/*
 * Builds a CountrySelectionViewModel from the scope's CountriesUseCase and
 * CoroutineContextProvider, with a new MutableLiveData typed to CountriesState placed between
 * them.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.presentation2.CountrySelectionViewModel
import app.state.CountriesState
import app.usecases.CountriesUseCase
import app.coroutines.CoroutineContextProvider

/**
 * Declared internal, so Kotlin code outside this module cannot refer to it.
 */
internal class DeliveryWindowDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope2, @ParameterName(name = "it") ParametersHolder, CountrySelectionViewModel> {
  /**
   * The explicit type argument fixes the LiveData's element type, and it starts with no value set.
   */
  override fun invoke(
    `$this$viewModel`: Scope2,
    it: ParametersHolder
  ): CountrySelectionViewModel = CountrySelectionViewModel(
    `$this$viewModel`.get<CountriesUseCase>(),
    MutableLiveData<CountriesState>(),
    `$this$viewModel`.get<CoroutineContextProvider>(),
  )

  companion object {
    @JvmField
    val INSTANCE: DeliveryWindowDefinition = DeliveryWindowDefinition()
  }
}
