package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.CancelOrderViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.usecases.SessionUseCase

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [CancelOrderViewModel].
 *
 * Dependencias:
 *  * [app.usecases.SessionUseCase]
 */
object CancelOrderViewModelDefinition : Function2<Scope, ParametersHolder, CancelOrderViewModel> {
    
    /**
     * Only the session use case is resolved from scope; the parameters holder is ignored, so the
     * view model cannot receive call-site arguments.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CancelOrderViewModel {
        val d1 = scope.get<SessionUseCase>()
        return CancelOrderViewModel(scope.get(), d1, MutableLiveData())
    }
}
