package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.ProductListViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.contracts.ProductListService

/**
 * The list adapter wraps a ProductListService resolved by explicit type; the other use cases come
 * straight from the scope.
 */
object ProductListViewModelFactory : Function2<Scope, ParametersHolder, ProductListViewModel2> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ProductListViewModel2(
        cartUseCase = p1.get(),
        searchUseCase = p1.get(),
        coroutineContextProvider = p1.get(),
        searchStateLiveData = MutableLiveData(),
        productsLiveData = MutableLiveData(),
        productListAdapter = ProductListAdapter(p1.get<ProductListService>()),
        firebaseRemoteConfigUseCase = p1.get(),
    )
}
