/*
 * Builds a RatingConditionsApi proxy from the Koin-resolved "retrofitApi" Retrofit, so the API
 * shares that client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.RatingConditionsApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryL0 : Function2<Scope, ParametersHolder, RatingConditionsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RatingConditionsApi {
        // scope.get uses the key DefinitionKeys.createKey returns; create reads
        // RatingConditionsApi's annotations to form requests.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            RatingConditionsApi::class.java
        )
    }
}
