/*
 * Koin factory that builds ResendPinUseCase from a single dependency resolved from the scope. The
 * passed parameters are unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.validation.ResendPinUseCase

object SingleDependencyFactoryB : Function2<Scope, ParametersHolder, ResendPinUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ResendPinUseCase(scope.get())
}
