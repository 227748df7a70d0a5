/*
 * Koin definition that constructs a fresh ClientApi whenever invoked, taking nothing from the
 * scope or parameters.
 */
package app.di2

import app.credits.ClientApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeliveryTimeRepositoryDefinition: (Scope, ParametersHolder) -> ClientApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientApi{
        return ClientApi()
    }

}
