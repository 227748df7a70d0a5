/*
 * Koin factory that builds ConfirmationRepositories from three dependencies resolved from the
 * scope by type. It ignores the passed parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.tasks.ConfirmationRepositories

object TripleDependencyFactoryD : Function2<Scope, ParametersHolder, ConfirmationRepositories> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ConfirmationRepositories(scope.get(), scope.get(), scope.get())
}
