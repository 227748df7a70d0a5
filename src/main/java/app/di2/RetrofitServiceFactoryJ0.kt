/*
 * Koin definition that builds a StoresV31Api proxy from the Retrofit resolved for "retrofitApi"
 * and its configuration.
 */
package app.di2

import api.stores.StoresV31Api
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal object RetrofitServiceFactoryJ0 : Function2<Scope, ParametersHolder, StoresV31Api> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoresV31Api {
        // DefinitionKeys.createKey supplies the lookup key; with no matching Retrofit, Koin throws
        // at this call.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            StoresV31Api::class.java
        )
    }
}
