/*
 * Koin definition turning the "retrofitApi" Retrofit into a PopularProductsApi proxy, so the API
 * shares that client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.PopularProductsApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryI0 : Function2<Scope, ParametersHolder, PopularProductsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PopularProductsApi {
        // The lookup key comes from DefinitionKeys.createKey; Retrofit.create reads the
        // interface's annotations to build the proxy.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            PopularProductsApi::class.java
        )
    }
}
