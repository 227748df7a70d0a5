/*
 * Koin factory that builds RemoteStoriesDeps from three scope lookups, each inferred from the
 * matching constructor parameter's type. The passed parameters go unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.stories.usecases.RemoteStoriesDeps

object TripleDependencyFactoryC : Function2<Scope, ParametersHolder, RemoteStoriesDeps> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RemoteStoriesDeps(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
