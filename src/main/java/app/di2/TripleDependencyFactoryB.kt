package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.tasks.OptionsObmeRoRepositories

/**
 * Koin factory for OptionsObmeRoRepositories; all three dependencies come from the scope,
 * parameters are ignored.
 */
object TripleDependencyFactoryB : Function2<Scope, ParametersHolder, OptionsObmeRoRepositories> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OptionsObmeRoRepositories(scope.get(), scope.get(), scope.get())
}
