/*
 * Turns the Retrofit resolved for "retrofitApi" into a UserOrderPreferencesApi proxy, so the API
 * shares that client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.UserOrderPreferencesApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryO : Function2<Scope, ParametersHolder, UserOrderPreferencesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserOrderPreferencesApi {
        // scope.get uses the key from DefinitionKeys.createKey; create reads the interface's
        // annotations to build each request.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            UserOrderPreferencesApi::class.java
        )
    }
}
