/*
 * Supplies the WhatsAppPinApi service. It resolves the Retrofit bound under
 * "retrofitProductServiceApi" and has it create the interface proxy, so calls use that client's
 * base URL and settings.
 */
package app.di2

import app.network.api2.WhatsAppPinApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class ProductServiceApiFactoryR1 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Get the specific Retrofit instance for product services
        val retrofitProductServiceApi: Retrofit = scope.get(Retrofit::class, named("retrofitProductServiceApi"), null)
            as Retrofit

        // Create WhatsAppPinApi via Retrofit
        return retrofitProductServiceApi.create(WhatsAppPinApi::class.java)
    }

    companion object {
        /**
         * This factory has no fields, so one shared instance can serve every resolution.
         */
        val instance: ProductServiceApiFactoryR1 = ProductServiceApiFactoryR1()
    }
}
