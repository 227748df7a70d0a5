/*
 * Koin definition that assembles a CartViewModel3 by resolving a CartUseCase and a
 * CoroutineContextProvider from the scope and passing both to its constructor.
 */
package app.di2

import app.cartvalidation.CartUseCase
import app.coroutines.CoroutineContextProvider
import app.presentation2.CartViewModel3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServicesDefinition : (Scope, ParametersHolder) -> CartViewModel3 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartViewModel3 {
        // Both lookups need matching definitions reachable from this scope, and a missing one
        // makes scope.get throw.
        val cartUseCase = scope.get<CartUseCase>()
        val coroutineContextProvider = scope.get<CoroutineContextProvider>()

        return CartViewModel3(cartUseCase, coroutineContextProvider)
    }
}
