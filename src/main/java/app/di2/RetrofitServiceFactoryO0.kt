/*
 * Koin definition that creates a StoreOrdersV32Api proxy from the Retrofit registered for
 * "retrofitApi" and its configuration.
 */
package app.di2

import api.orders.StoreOrdersV32Api
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal object RetrofitServiceFactoryO0 : Function2<Scope, ParametersHolder, StoreOrdersV32Api> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreOrdersV32Api {
        // DefinitionKeys.createKey supplies the lookup key; with no matching Retrofit, Koin throws
        // here rather than returning null.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            StoreOrdersV32Api::class.java
        )
    }
}
