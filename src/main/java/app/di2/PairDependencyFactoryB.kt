/*
 * Koin factory that builds ConfigUseCase from two dependencies, each resolved from the scope by
 * parameter type. It ignores the passed parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.ConfigUseCase

object PairDependencyFactoryB : Function2<Scope, ParametersHolder, ConfigUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ConfigUseCase(scope.get(), scope.get())
}
