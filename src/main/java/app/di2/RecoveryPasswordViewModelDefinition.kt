/*
 * Builds a RecoveryPasswordViewModel from the scope's SessionUseCase and ApiResponseParser, and
 * passes a new MutableLiveData as recoveryPasswordMutableLiveData.
 */
package app.di2

import app.json.ApiResponseParser
import app.presentation2.RecoveryPasswordViewModel
import app.usecases.SessionUseCase
import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Named arguments keep each dependency bound to its parameter whatever the line order.
 */
val RecoveryPasswordViewModelDefinition: Function2<Scope2, ParametersHolder, RecoveryPasswordViewModel> = { scope: Scope2, paramsHolder: ParametersHolder ->
    RecoveryPasswordViewModel(
        userUC = scope.get(SessionUseCase::class),
        recoveryPasswordMutableLiveData = MutableLiveData(),
        mapper = scope.get(ApiResponseParser::class)
    )
}
