/*
 * Koin definition creating a RegisterApi proxy from the "retrofitApi" Retrofit and that client's
 * configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.RegisterApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryN1 : Function2<Scope, ParametersHolder, RegisterApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterApi {
        // The Retrofit is found by the key DefinitionKeys.createKey returns; Koin throws if
        // nothing is registered under it.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            RegisterApi::class.java
        )
    }
}
