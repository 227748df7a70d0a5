/*
 * Creates an OrdersListV32Api proxy from the Retrofit that Koin resolves for "retrofitApi",
 * sharing that client's configuration.
 */
package app.di2

import api.orders.OrdersListV32Api
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal object RetrofitServiceFactoryQ0 : Function2<Scope, ParametersHolder, OrdersListV32Api> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrdersListV32Api {
        // The Retrofit is resolved by the key from DefinitionKeys.createKey; Retrofit.create
        // rejects non-interface classes.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            OrdersListV32Api::class.java
        )
    }
}
