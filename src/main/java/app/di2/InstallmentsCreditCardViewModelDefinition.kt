package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.presentation2.InstallmentsCreditCardViewModel
import app.usecases.InstallmentsCreditCardUseCase

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [InstallmentsCreditCardViewModel].
 *
 * Dependencias:
 *  * [app.usecases.InstallmentsCreditCardUseCase]
 */
object InstallmentsCreditCardViewModelDefinition : Function2<Scope, ParametersHolder, InstallmentsCreditCardViewModel> {
    
    /**
     * The use case comes from scope, but the LiveData is created here, so each view model owns its
     * own observable state and values never carry over between instances.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InstallmentsCreditCardViewModel {
        val d1 = scope.get<InstallmentsCreditCardUseCase>()
        return InstallmentsCreditCardViewModel(d1, MutableLiveData())
    }
}
