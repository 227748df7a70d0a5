package app.di2

import app.network.api2.StoriesApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Uses the "retrofitAdsApi" Retrofit, so StoriesApi requests go to the ads base URL.
 */
class AdsApiServiceFactoryZ1 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Get the internal Retrofit instance from Koin using named qualifier
        val internalRetrofit: Retrofit = scope.get(Retrofit::class, named("retrofitAdsApi"), null)
            as Retrofit

        // Create StoriesApi via Retrofit
        return internalRetrofit.create(StoriesApi::class.java)
    }

    /**
     * One shared stateless instance.
     */
    companion object {
        val instance: AdsApiServiceFactoryZ1 = AdsApiServiceFactoryZ1()
    }
}
