/*
 * Creates a CouponsApi proxy from the Koin-resolved "retrofitApi" Retrofit so the API shares its
 * client setup.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.CouponsApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryJ : Function2<Scope, ParametersHolder, CouponsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CouponsApi {
        // The key passed to scope.get comes from DefinitionKeys.createKey; Retrofit.create rejects
        // non-interface classes.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            CouponsApi::class.java
        )
    }
}
