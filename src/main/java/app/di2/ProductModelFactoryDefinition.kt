/*
 * Koin definition that creates a new ApiClient on every invocation, ignoring scope and parameters.
 */
package app.di2

import mappers.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductModelFactoryDefinition : Function2<Scope, ParametersHolder, ApiClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiClient = ApiClient()
}
