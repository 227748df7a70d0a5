/*
 * Turns the "retrofitApi" Retrofit from the Koin scope into a StoreOrdersV31Api proxy using that
 * client's configuration.
 */
package app.di2

import api.orders.StoreOrdersV31Api
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal object RetrofitServiceFactoryP0 : Function2<Scope, ParametersHolder, StoreOrdersV31Api> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreOrdersV31Api {
        // The lookup key comes from DefinitionKeys.createKey; create derives each request from
        // StoreOrdersV31Api's annotations.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            StoreOrdersV31Api::class.java
        )
    }
}
