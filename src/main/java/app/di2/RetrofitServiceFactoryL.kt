/*
 * Koin definition that turns the Retrofit registered for "retrofitApi" into a DeliveryTimesApiV32
 * proxy using that client's configuration.
 */
package app.di2

import app.deliverytimes.DeliveryTimesApiV32
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal object RetrofitServiceFactoryL : Function2<Scope, ParametersHolder, DeliveryTimesApiV32> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeliveryTimesApiV32 {
        // The Retrofit is resolved by the key from DefinitionKeys.createKey; a missing definition
        // makes Koin throw here.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            DeliveryTimesApiV32::class.java
        )
    }
}
