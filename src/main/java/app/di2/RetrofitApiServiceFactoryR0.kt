/*
 * Supplies UserApi by having the "retrofitApi" Retrofit create a proxy for the interface, whose
 * methods become HTTP calls on that client.
 */
package app.di2

import app.network.api2.UserApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class RetrofitApiServiceFactoryR0 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * The parameters holder is ignored; the result depends only on the scope's "retrofitApi"
     * binding.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Obtain internal Retrofit with required qualifier
        val internalRetrofit: Retrofit = scope.get(Retrofit::class, named("retrofitApi"), null)
            as Retrofit

        // Create UserApi service via Retrofit
        return internalRetrofit.create(UserApi::class.java)
    }

    companion object {
        /**
         * Shared instance; the factory has no state, so reusing it changes nothing.
         */
        val instance: RetrofitApiServiceFactoryR0 = RetrofitApiServiceFactoryR0()
    }
}
