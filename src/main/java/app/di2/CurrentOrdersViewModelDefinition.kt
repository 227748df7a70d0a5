package app.di2

import app.cart.reorder.GetMyOrdersUseCase
import org.koin.core.scope.Scope
import orders.CurrentOrdersViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [CurrentOrdersViewModel].
 *
 * Dependencias:
 *  * [app.cart.reorder.GetMyOrdersUseCase]
 */
object CurrentOrdersViewModelDefinition : Function2<Scope, ParametersHolder, CurrentOrdersViewModel> {
    
    /**
     * Only the orders use case is resolved from scope. The parameters holder is ignored, and a new
     * view model is returned on each call.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CurrentOrdersViewModel {
        val d1 = scope.get<GetMyOrdersUseCase>()
        return CurrentOrdersViewModel(d1)
    }
}
