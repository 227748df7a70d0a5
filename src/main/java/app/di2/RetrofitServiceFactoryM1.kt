/*
 * Creates a HelpFaqApi proxy from the Retrofit registered for "retrofitApi" in the Koin scope.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.HelpFaqApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryM1 : Function2<Scope, ParametersHolder, HelpFaqApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpFaqApi {
        // scope.get takes the key from DefinitionKeys.createKey; create builds the requests from
        // HelpFaqApi's annotations.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            HelpFaqApi::class.java
        )
    }
}
