/*
 * Koin definition that gives an OrderStatusApi proxy built from the Retrofit registered for
 * "retrofitApi" and its configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.OrderStatusApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryI1 : Function2<Scope, ParametersHolder, OrderStatusApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderStatusApi {
        // Resolution uses the key from DefinitionKeys.createKey; if no Retrofit matches it, Koin
        // throws instead of returning null.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            OrderStatusApi::class.java
        )
    }
}
