package app.di2

import org.koin.core.scope.Scope
import editorder.SavingsViewModel
import org.koin.core.parameter.ParametersHolder
import app.usecases.FirebaseRemoteConfigUseCase
import app.usecases.SaveMoneyUseCase

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [SavingsViewModel].
 *
 * Dependencias:
 *  * [app.usecases.SaveMoneyUseCase]
 *  * [usecases.FirebaseRemoteConfigUseCase]
 */
object SavingsViewModelDefinition : Function2<Scope, ParametersHolder, SavingsViewModel> {
    
    /**
     * Both use cases are resolved from scope before construction; if either is not registered,
     * resolution fails and no view model is built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SavingsViewModel {
        val d1 = scope.get<SaveMoneyUseCase>()
        val d2 = scope.get<FirebaseRemoteConfigUseCase>()
        return SavingsViewModel(d1, d2)
    }
}
