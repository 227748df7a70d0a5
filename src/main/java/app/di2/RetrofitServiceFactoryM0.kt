/*
 * Koin definition that builds a FirebaseAuthApi proxy from the "retrofitApi" Retrofit, reusing
 * that client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.FirebaseAuthApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryM0 : Function2<Scope, ParametersHolder, FirebaseAuthApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseAuthApi {
        // The Retrofit is resolved by the key DefinitionKeys.createKey builds; Koin throws if no
        // definition matches.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            FirebaseAuthApi::class.java
        )
    }
}
