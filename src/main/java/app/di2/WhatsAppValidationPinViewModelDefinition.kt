package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.scope.Scope
import app.json.ApiResponseParser
import org.koin.core.parameter.ParametersHolder
import app.validation.WhatsAppLoginValidationPinUseCase
import verifypin.WhatsAppValidationPinViewModel

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [WhatsAppValidationPinViewModel].
 *
 * Dependencias:
 *  * [app.validation.WhatsAppLoginValidationPinUseCase]
 *  * [app.json.ApiResponseParser]
 */
object WhatsAppValidationPinViewModelDefinition : Function2<Scope, ParametersHolder, WhatsAppValidationPinViewModel> {
    
    /**
     * The parser is resolved inline as the third argument. The LiveData in the middle position is
     * created on every call, so each view model has its own observable state.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WhatsAppValidationPinViewModel {
        val d1 = scope.get<WhatsAppLoginValidationPinUseCase>()
        return WhatsAppValidationPinViewModel(d1, MutableLiveData(), scope.get<ApiResponseParser>())
    }
}
