/*
 * Module-internal factory that ignores its scope and parameters and builds a new CityListAdapter
 * on each invocation.
 */
package app.di2

import app.city.ui.CityListAdapter
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ServiceFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CityListAdapter {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CityListAdapter = CityListAdapter()
}
