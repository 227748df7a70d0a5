package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.tasks.InformationObmeRoRepositories

/**
 * Koin factory for InformationObmeRoRepositories; both dependencies resolve by type,
 * parameters unused.
 */
object PairDependencyFactoryD : Function2<Scope, ParametersHolder, InformationObmeRoRepositories> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        InformationObmeRoRepositories(scope.get(), scope.get())
}
