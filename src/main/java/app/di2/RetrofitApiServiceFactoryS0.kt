/*
 * Supplies OrdersListV31Api, imported from api.orders rather than app.network, from the same
 * "retrofitApi" Retrofit as the other general service factories.
 */
package app.di2

import api.orders.OrdersListV31Api
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class RetrofitApiServiceFactoryS0 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * scope.get throws when "retrofitApi" is unbound, and the cast fails if that binding is not a
     * Retrofit.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Obtain internal Retrofit with required qualifier
        val internalRetrofit: Retrofit = scope.get(Retrofit::class, named("retrofitApi"), null)
            as Retrofit

        // Create OrdersListV31Api service via Retrofit
        return internalRetrofit.create(OrdersListV31Api::class.java)
    }

    companion object {
        val instance: RetrofitApiServiceFactoryS0 = RetrofitApiServiceFactoryS0()
    }
}
