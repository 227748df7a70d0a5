/*
 * Builds a PrivacyPolicyViewModel from the scope's SessionUseCase and UserPrivacyPolicyUseCase,
 * with its own state holder.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.usecases.SessionUseCase
import app.usecases.UserPrivacyPolicyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import user.privacy.PrivacyPolicyViewModel

/**
 * A new MutableLiveData is made on each run, so each instance starts with its own holder that has
 * no value set.
 */
val LoginViewModelDefinition: Function2<Scope2, ParametersHolder, PrivacyPolicyViewModel> = { scope: Scope2, paramsHolder: ParametersHolder ->
    PrivacyPolicyViewModel(userUC = scope.get(SessionUseCase::class),
        userPrivacyPolicyUC = scope.get(UserPrivacyPolicyUseCase::class),
        _userPrivacyPolicyState = MutableLiveData())
}
