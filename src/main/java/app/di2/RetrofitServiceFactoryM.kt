/*
 * Turns the Retrofit that Koin resolves for "retrofitApi" into a DeliveryTimesApiV31 proxy sharing
 * that client's configuration.
 */
package app.di2

import app.deliverytimes.DeliveryTimesApiV31
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal object RetrofitServiceFactoryM : Function2<Scope, ParametersHolder, DeliveryTimesApiV31> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeliveryTimesApiV31 {
        // DefinitionKeys.createKey supplies the key; Retrofit.create throws if DeliveryTimesApiV31
        // is not an interface.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            DeliveryTimesApiV31::class.java
        )
    }
}
