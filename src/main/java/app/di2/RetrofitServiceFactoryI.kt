/*
 * Creates a CreditsApi proxy from the Retrofit that Koin resolves for "retrofitApi", so calls go
 * through that client's setup.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.CreditsApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryI : Function2<Scope, ParametersHolder, CreditsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreditsApi {
        // The Retrofit is resolved by the key DefinitionKeys.createKey returns; a missing
        // definition makes Koin throw here.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            CreditsApi::class.java
        )
    }
}
