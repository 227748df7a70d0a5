/*
 * Koin definition creating a StoresV32Api proxy from the Retrofit that Koin resolves for
 * "retrofitApi".
 */
package app.di2

import api.stores.StoresV32Api
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal object RetrofitServiceFactoryK0 : Function2<Scope, ParametersHolder, StoresV32Api> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoresV32Api {
        // The lookup uses the key from DefinitionKeys.createKey; Koin throws if no Retrofit is
        // registered under it.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            StoresV32Api::class.java
        )
    }
}
