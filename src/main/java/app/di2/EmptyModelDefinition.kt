/*
 * Koin definition that returns a newly constructed DayAdapter on each call, ignoring scope and
 * parameters.
 */
package app.di2

import app.adapters.DayAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyModelDefinition : Function2<Scope, ParametersHolder, DayAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DayAdapter = DayAdapter()
}
