/*
 * Supplies EtaApi, which comes from app.network.eta rather than api2, through the same
 * "retrofitProductServiceApi" Retrofit, so its requests use that client's base URL.
 */
package app.di2

import app.network.eta.EtaApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class ProductServiceApiFactoryW1 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * A missing qualifier binding throws from scope.get; a binding that is not a Retrofit fails
     * the cast.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Get the specific Retrofit instance for product services
        val retrofitProductServiceApi: Retrofit = scope.get(Retrofit::class, named("retrofitProductServiceApi"), null)
            as Retrofit

        // Create EtaApi via Retrofit
        return retrofitProductServiceApi.create(EtaApi::class.java)
    }

    companion object {
        /**
         * Shared stateless instance; nothing in it varies between resolutions.
         */
        val instance: ProductServiceApiFactoryW1 = ProductServiceApiFactoryW1()
    }
}
