/*
 * Builds a ProductListViewModel from the scope's ProductsWithTagDependencies and CartUseCase, with
 * a fresh MutableLiveData for its products state.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.ProductListViewModel
import app.usecases.ProductsWithTagDependencies
import app.cartvalidation.CartUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * CartUseCase is passed in as cartActionsUC, the same type that the CartViewModel2 definition
 * resolves.
 */
val TrackingViewModelDefinition: Function2<Scope2, ParametersHolder, ProductListViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        ProductListViewModel(productsWithTagUC = scope.get(ProductsWithTagDependencies::class),
            _productsState = MutableLiveData(),
            cartActionsUC = scope.get(CartUseCase::class))
}
