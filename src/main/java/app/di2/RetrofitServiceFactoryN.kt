/*
 * Koin definition that turns the "retrofitApi" Retrofit into a DeliverySlotApi proxy sharing that
 * client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.DeliverySlotApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryN : Function2<Scope, ParametersHolder, DeliverySlotApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeliverySlotApi {
        // The lookup key comes from DefinitionKeys.createKey; a missing Retrofit definition makes
        // Koin throw at this call.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            DeliverySlotApi::class.java
        )
    }
}
