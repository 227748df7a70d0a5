/*
 * Koin factory that builds VerifyPinUseCase from a single dependency resolved from the scope. The
 * passed parameters are unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.validation.VerifyPinUseCase

object SingleDependencyFactoryD : Function2<Scope, ParametersHolder, VerifyPinUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        VerifyPinUseCase(scope.get())
}
