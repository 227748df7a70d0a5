/*
 * Koin factory that builds StoreUseCase from a single scope lookup by type. It ignores the passed
 * parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.StoreUseCase

object SingleDependencyFactory : Function2<Scope, ParametersHolder, StoreUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        StoreUseCase(scope.get())
}
