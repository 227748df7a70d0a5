/*
 * Supplies PseTransactionApi through the "retrofitApi" Retrofit, whose proxy turns the interface's
 * methods into HTTP calls against that client's base URL.
 */
package app.di2

import app.network.api2.PseTransactionApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class RetrofitApiServiceFactoryZ0 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * The holder is never read. scope.get throws when the qualifier is unbound, and the cast fails
     * for a non-Retrofit binding.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Obtain internal Retrofit with required qualifier
        val internalRetrofit: Retrofit = scope.get(Retrofit::class, named("retrofitApi"), null)
            as Retrofit

        // Create PseTransactionApi service via Retrofit
        return internalRetrofit.create(PseTransactionApi::class.java)
    }

    companion object {
        /**
         * One reusable stateless instance.
         */
        val instance: RetrofitApiServiceFactoryZ0 = RetrofitApiServiceFactoryZ0()
    }
}
