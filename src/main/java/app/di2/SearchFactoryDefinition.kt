/*
 * Builds a SearchViewModel whose first argument is a new, empty MutableLiveData typed to
 * CreditCardResult, followed by the scope's MyCardsUseCase and CreditCardsUseCase.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.account.viewmodels.SearchViewModel
import app.state.CreditCardResult
import app.usecases.CreditCardsUseCase
import app.usecases.MyCardsUseCase

class SearchFactoryDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope2, @ParameterName(name = "it") ParametersHolder, SearchViewModel> {
  /**
   * The LiveData is created before either lookup, and every call gets its own, so no two
   * SearchViewModel objects post to the same holder.
   */
  override fun invoke(
    `$this$viewModel`: Scope2,
    it: ParametersHolder
  ): SearchViewModel = SearchViewModel(
    MutableLiveData<CreditCardResult>(),
    `$this$viewModel`.get<MyCardsUseCase>(),
    `$this$viewModel`.get<CreditCardsUseCase>(),
  )

  companion object {
    @JvmField
    val INSTANCE: SearchFactoryDefinition = SearchFactoryDefinition()
  }
}
