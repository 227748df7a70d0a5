/*
 * Supplies FeaturedApi from the "retrofitApi" Retrofit; create returns a proxy whose annotated
 * methods become HTTP requests on that client.
 */
package app.di2

import app.network.api2.FeaturedApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class RetrofitApiServiceFactoryU0 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * scope.get throws if the qualifier is unbound, and the cast fails for any non-Retrofit
     * binding.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Obtain internal Retrofit with required qualifier
        val internalRetrofit: Retrofit = scope.get(Retrofit::class, named("retrofitApi"), null)
            as Retrofit

        // Create FeaturedApi service via Retrofit
        return internalRetrofit.create(FeaturedApi::class.java)
    }

    companion object {
        /**
         * Shared instance; the factory holds no state.
         */
        val instance: RetrofitApiServiceFactoryU0 = RetrofitApiServiceFactoryU0()
    }
}
