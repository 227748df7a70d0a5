package app.di2

import org.koin.core.scope.Scope
import editorder.EditOrderViewModel
import app.mapper.EditOrderProductMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [EditOrderViewModel].
 *
 * Dependencias:
 *  * [orderdata.EditOrderProductMapper]
 */
object EditOrderViewModelDefinition : Function2<Scope, ParametersHolder, EditOrderViewModel> {
    
    /**
     * Each call resolves the mapper from scope and builds a new view model, so no instance is
     * shared between requests.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EditOrderViewModel {
        val d1 = scope.get<EditOrderProductMapper>()
        return EditOrderViewModel(editOrderProductMapper = d1)
    }
}
