/*
 * Builds a CreditsViewModel from the scope's CreditsDependencies, ConfigUseCase and
 * SessionUseCase, and gives it a new MutableLiveData for its credits state.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.CreditsViewModel
import app.deliverytime.CreditsDependencies
import app.usecases.ConfigUseCase
import app.usecases.SessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Each run resolves the dependencies again from the given scope, so how long they live depends on
 * how they are registered there.
 */
val ProductViewModelDefinition: Function2<Scope2, ParametersHolder, CreditsViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        CreditsViewModel(creditsUseCase = scope.get(CreditsDependencies::class),
            configUseCase = scope.get(ConfigUseCase::class),
            userUseCase = scope.get(SessionUseCase::class),
            creditsState = MutableLiveData())
}
