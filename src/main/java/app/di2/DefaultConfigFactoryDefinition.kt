/*
 * Koin definition that creates a fresh HourAdapter on every invocation, ignoring scope and
 * parameters.
 */
package app.di2

import app.adapters.HourAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultConfigFactoryDefinition : Function2<Scope, ParametersHolder, HourAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HourAdapter = HourAdapter()
}
