/*
 * Turns the "retrofitApi" Retrofit from the Koin scope into a CampaignsApi proxy sharing that
 * client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.CampaignsApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryJ1 : Function2<Scope, ParametersHolder, CampaignsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CampaignsApi {
        // The Retrofit comes from the key DefinitionKeys.createKey builds; create derives the
        // requests from CampaignsApi's annotations.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            CampaignsApi::class.java
        )
    }
}
