/*
 * Builds a CartViewModel2 from the scope's CartUseCase and CoroutineContextProvider, plus a fresh
 * MutableLiveData.
 */
package app.di2

import app.cartvalidation.CartUseCase
import app.presentation2.CartViewModel2
import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.coroutines.CoroutineContextProvider

/**
 * Arguments are positional, so they must stay in the constructor's parameter order.
 */
val CartViewModelDefinition2: Function2<Scope2, ParametersHolder, CartViewModel2> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        CartViewModel2(scope.get(CartUseCase::class),
            MutableLiveData(),
            scope.get(CoroutineContextProvider::class))
}
