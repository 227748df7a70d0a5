package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.scope.Scope
import app.remote.OrderStatusRepository
import usecase.OrderStatusUseCase
import org.koin.core.parameter.ParametersHolder
import tooltipconfig.OrderStatusViewModel

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [OrderStatusViewModel].
 *
 * Dependencias:
 *  * [orderstatus.OrderStatusUseCase]
 *  * [orderdata.OrderStatusRepository]
 */
object OrderStatusViewModelDefinition : Function2<Scope, ParametersHolder, OrderStatusViewModel> {
    
    /**
     * The mapper is built here rather than resolved, wrapping the repository taken from scope; a
     * new mapper and a new LiveData are created on every call.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OrderStatusViewModel {
        val d1 = scope.get<OrderStatusUseCase>()
        val d2 = OrderStatusMapper(scope.get<OrderStatusRepository>())
        return OrderStatusViewModel(d1, MutableLiveData(), d2)
    }
}
