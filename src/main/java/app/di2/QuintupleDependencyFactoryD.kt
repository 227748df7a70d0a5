/*
 * Builds LoginUseCase from three direct scope lookups and a SetUserLoggedInAction wrapping a
 * fourth lookup. It also creates a new RequestSigner on every call, so that signer never comes
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.signing.RequestSigner
import app.usecases.LoginUseCase

object QuintupleDependencyFactoryD : Function2<Scope, ParametersHolder, LoginUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        LoginUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            SetUserLoggedInAction(scope.get()),
            RequestSigner()
        )
}
