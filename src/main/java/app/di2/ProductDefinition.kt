/*
 * Creates a RegisterViewModel from two scope-resolved use cases and a mapper, plus a new
 * stateRegister LiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import app.presentation2.RegisterViewModel
import org.koin.core.scope.Scope as Scope2

object ProductDefinition : Function2<Scope2, ParametersHolder, RegisterViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): RegisterViewModel {
        // get() infers each type from its constructor parameter, so the scope needs a definition
        // for each one.
        return RegisterViewModel(
            registerUserUC = p1.get(),
            userPrivacyPolicyUC = p1.get(),
            mapper = p1.get(),
            stateRegister = MutableLiveData()
        )
    }
}
