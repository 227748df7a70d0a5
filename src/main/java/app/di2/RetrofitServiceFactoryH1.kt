/*
 * Koin definition that creates a ColombiaBagTaxApi proxy from the Retrofit resolved for
 * "retrofitApi", so the API shares that client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.ColombiaBagTaxApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryH1 : Function2<Scope, ParametersHolder, ColombiaBagTaxApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ColombiaBagTaxApi {
        // DefinitionKeys.createKey builds the lookup key; Retrofit.create throws if the class is
        // not an interface.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            ColombiaBagTaxApi::class.java
        )
    }
}
