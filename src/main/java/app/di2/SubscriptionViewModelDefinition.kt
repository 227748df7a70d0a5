/*
 * Builds a ConfirmationOptionViewModel from the scope's ConfirmationRepositories and
 * ApiResponseParser, with a new MutableLiveData for its confirmation option state.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.repository.tasks.ConfirmationRepositories
import app.obmero.viewmodel.ConfirmationOptionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * The repositories object is passed as confirmationOptionUC, and named arguments fix which value
 * goes into each parameter.
 */
val SubscriptionViewModelDefinition: Function2<Scope2, ParametersHolder, ConfirmationOptionViewModel> = { scope: Scope2, paramsHolder: ParametersHolder ->
    ConfirmationOptionViewModel(
        confirmationOptionUC = scope.get(ConfirmationRepositories::class),
        confirmationOptionStateMutableLiveData = MutableLiveData(),
        mapper = scope.get(ApiResponseParser::class)
    )
}
