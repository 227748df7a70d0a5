/*
 * Koin definition that returns a newly constructed HomeFactory on each call, ignoring scope and
 * parameters.
 */
package app.di2

import app.credits.HomeFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeFactoryDefinition : Function2<Scope, ParametersHolder, HomeFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeFactory = HomeFactory()
}
