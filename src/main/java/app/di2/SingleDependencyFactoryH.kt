/*
 * Koin factory that builds SendPinUseCase from a single dependency resolved from the scope. The
 * passed parameters are unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.validation.SendPinUseCase

object SingleDependencyFactoryH : Function2<Scope, ParametersHolder, SendPinUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SendPinUseCase(scope.get())
}
