/*
 * Koin definition creating a CheckoutApi proxy from the Retrofit that Koin resolves for
 * "retrofitApi".
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.CheckoutApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryP : Function2<Scope, ParametersHolder, CheckoutApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckoutApi {
        // scope.get takes its key from DefinitionKeys.createKey; Koin throws if no Retrofit
        // definition matches.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            CheckoutApi::class.java
        )
    }
}
