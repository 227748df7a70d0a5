/*
 * Builds a CartActionsViewModel from four scope-resolved dependencies and a CartAdapter created
 * here around the ApiClient2 from the scope, so each ViewModel gets its own adapter.
 */
package app.di2

import app.presentation2.CartActionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.ApiClient2

object HomeViewModelFactory : Function2<Scope, ParametersHolder, CartActionsViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = CartActionsViewModel(
        cartUseCase = p1.get(),
        coroutineContextProvider = p1.get(),
        productEventsTracker = p1.get(),
        receivedByEventLogger = p1.get(),
        cartGateway = CartAdapter(p1.get<ApiClient2>()),
    )
}
