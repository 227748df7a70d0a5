/*
 * Koin definition that creates a DeliveryTimesApi proxy from the Retrofit registered for
 * "retrofitApi", so the API uses that client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.DeliveryTimesApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryH0 : Function2<Scope, ParametersHolder, DeliveryTimesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeliveryTimesApi {
        // The Retrofit is looked up by the key DefinitionKeys.createKey builds; Koin throws if
        // nothing matches it.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            DeliveryTimesApi::class.java
        )
    }
}
