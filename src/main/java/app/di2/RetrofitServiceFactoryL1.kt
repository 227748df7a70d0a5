/*
 * Koin definition creating an OrderScoreApi proxy from the Retrofit resolved for "retrofitApi" and
 * its configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.OrderScoreApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryL1 : Function2<Scope, ParametersHolder, OrderScoreApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderScoreApi {
        // The lookup key comes from DefinitionKeys.createKey; Koin throws rather than returning
        // null when nothing matches.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            OrderScoreApi::class.java
        )
    }
}
