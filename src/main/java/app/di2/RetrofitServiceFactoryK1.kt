/*
 * Creates a StoreCartApi proxy from the "retrofitApi" Retrofit found in the Koin scope, reusing
 * that client's setup.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.StoreCartApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryK1 : Function2<Scope, ParametersHolder, StoreCartApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreCartApi {
        // DefinitionKeys.createKey builds the key for scope.get; Retrofit.create throws for a
        // class that is not an interface.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            StoreCartApi::class.java
        )
    }
}
