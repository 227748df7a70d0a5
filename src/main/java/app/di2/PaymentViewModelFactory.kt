/*
 * Builds a LoginStateViewModel with only the user use case resolved from the Koin scope; injection
 * parameters are ignored.
 */
package app.di2

import app.presentation2.LoginStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentViewModelFactory : Function2<Scope, ParametersHolder, LoginStateViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = LoginStateViewModel(
        userUC = p1.get(),
    )
}
