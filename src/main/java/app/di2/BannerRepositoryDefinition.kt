/*
 * Koin definition that builds a new ApiClient2 each time it is invoked, ignoring the scope and
 * parameters.
 */
package app.di2

import app.mapper.ApiClient2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BannerRepositoryDefinition: (Scope, ParametersHolder) -> ApiClient2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiClient2 {
        return ApiClient2()
    }

}
