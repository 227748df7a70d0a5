package app.di2

import org.koin.core.scope.Scope
import editorder.SavingsViewModel
import org.koin.core.parameter.ParametersHolder
import app.usecases.SaveMoneyUseCase

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [SavingsViewModel].
 *
 * Dependencias:
 *  * [app.usecases.SaveMoneyUseCase]
 */
object SavingsViewModelDefinition : Function2<Scope, ParametersHolder, SavingsViewModel> {
    
    /**
     * The savings information and the amount saved both come from the save-money use case; if it
     * is not registered, resolution fails and no view model is built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SavingsViewModel {
        val d1 = scope.get<SaveMoneyUseCase>()
        return SavingsViewModel(d1, d1)
    }
}
