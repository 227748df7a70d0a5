/*
 * Koin factory that builds LocalStoriesDeps from one scope lookup by parameter type. It ignores
 * the passed parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.stories.usecases.LocalStoriesDeps

object SingleDependencyFactoryE : Function2<Scope, ParametersHolder, LocalStoriesDeps> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        LocalStoriesDeps(scope.get())
}
