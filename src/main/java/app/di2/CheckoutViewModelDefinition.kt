/*
 * Builds a FavoritesViewModel. It first takes a SavedStateHandle from the definition parameters,
 * then takes the other dependencies from the scope and adds two new MutableLiveData objects.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineContextProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.home.FavoritesViewModel
import app.injection.media.DependencyResolver
import app.cartvalidation.CartUseCase
import mappers.CheckoutSource
import app.usecases.FavoriteProductsDependencies
import androidx.lifecycle.SavedStateHandle

class CheckoutViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope2, @ParameterName(name = "it") ParametersHolder, FavoritesViewModel> {
  /**
   * Unlike the other definitions here, this one reads the parameters holder. Index 0 must resolve
   * to a SavedStateHandle, or the cast throws before any scope lookup runs.
   */
  override fun invoke(
    `$this$viewModel`: Scope2,
    it: ParametersHolder
  ): FavoritesViewModel {
    // First destructured definition parameter
    val savedStateHandle: SavedStateHandle = DependencyResolver.resolveDependency(`$this$viewModel`, "\$receiver", it, "<name for destructuring parameter 0>",
        SavedStateHandle::class.java, 0) as SavedStateHandle
    // Each call wraps the scope's CheckoutSource in a new ProductModelMapperFunction, and
    // savedStateHandle is passed last, after the coroutine context provider.
    return FavoritesViewModel(
    `$this$viewModel`.get<CartUseCase>(),
    `$this$viewModel`.get<FavoriteProductsDependencies>(),
    ProductModelMapperFunction(`$this$viewModel`.get<CheckoutSource>()),
    MutableLiveData(),
    MutableLiveData(),
    `$this$viewModel`.get<CoroutineContextProvider>(),
    savedStateHandle,
  )}

  companion object {
    @JvmField
    val INSTANCE: CheckoutViewModelDefinition = CheckoutViewModelDefinition()
  }
}
