package app.di2

import org.koin.core.scope.Scope
import editorder.EditOrderViewModel2
import org.koin.core.parameter.ParametersHolder
import app.usecases.EditOrderUseCase

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [EditOrderViewModel2].
 *
 * Dependencias:
 *  * [app.usecases.EditOrderUseCase]
 */
object EditOrderViewModel2Definition : Function2<Scope, ParametersHolder, EditOrderViewModel2> {
    
    /**
     * The edit-order use case is the only dependency resolved from scope; each call returns a new
     * view model.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EditOrderViewModel2 {
        val d1 = scope.get<EditOrderUseCase>()
        return EditOrderViewModel2(d1)
    }
}
