/*
 * Supplies HelpCenterApi from the Retrofit bound under "retrofitApi". That is the same qualifier
 * the other RetrofitApiServiceFactory classes resolve, so they all share one client's base URL and
 * settings.
 */
package app.di2

import app.network.api2.HelpCenterApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class RetrofitApiServiceFactoryR : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * Failures surface here: an unbound qualifier throws from scope.get, and a wrong type fails
     * the cast.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Obtain internal Retrofit with required qualifier
        val internalRetrofit: Retrofit = scope.get(Retrofit::class, named("retrofitApi"), null)
            as Retrofit

        // Create HelpCenterApi service via Retrofit
        return internalRetrofit.create(HelpCenterApi::class.java)
    }

    companion object {
        val instance: RetrofitApiServiceFactoryR = RetrofitApiServiceFactoryR()
    }
}
