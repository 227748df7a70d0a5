/*
 * Builds a ProductListViewModel2 from scope-resolved cart, search, coroutine-context and
 * remote-config dependencies. It also gets two new empty LiveData holders and a
 * ProductSearchMapperRef made here.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.ProductListViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.ProductListService

object ProductListViewModelFactory : Function2<Scope, ParametersHolder, ProductListViewModel2> {
    /**
     * A new mapper is created on every call, wrapping whatever ProductListService the scope
     * returns.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ProductListViewModel2(
        cartActionsUC = p1.get(),
        searchUC = p1.get(),
        coroutineContextProviders = p1.get(),
        searchState = MutableLiveData(),
        productsCartMutableLiveData = MutableLiveData(),
        productMapper = ProductSearchMapperRef(p1.get<ProductListService>()),
        firebaseRemoteConfigUC = p1.get(),
    )
}
