package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.GarreTroDependencies

/**
 * Builds GarreTroDependencies from five scope lookups; a missing definition for any
 * parameter type fails at resolution time.
 */
object QuintupleDependencyFactory : Function2<Scope, ParametersHolder, GarreTroDependencies> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GarreTroDependencies(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
