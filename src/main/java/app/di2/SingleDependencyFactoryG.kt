/*
 * Koin factory that builds SquadInteractor from one scope lookup by parameter type. It ignores the
 * passed parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.SquadInteractor

object SingleDependencyFactoryG : Function2<Scope, ParametersHolder, SquadInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SquadInteractor(scope.get())
}
