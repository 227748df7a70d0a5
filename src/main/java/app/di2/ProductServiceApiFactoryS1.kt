/*
 * Supplies PrivacyPolicyApi from the Retrofit bound under "retrofitProductServiceApi".
 * Retrofit.create builds a proxy whose methods turn into HTTP calls against that client's base
 * URL.
 */
package app.di2

import app.network.api2.PrivacyPolicyApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class ProductServiceApiFactoryS1 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * The parameters holder is never read, so values passed at injection time have no effect.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Get the specific Retrofit instance for product services
        val retrofitProductServiceApi: Retrofit = scope.get(Retrofit::class, named("retrofitProductServiceApi"), null)
            as Retrofit

        // Create PrivacyPolicyApi via Retrofit
        return retrofitProductServiceApi.create(PrivacyPolicyApi::class.java)
    }

    companion object {
        val instance: ProductServiceApiFactoryS1 = ProductServiceApiFactoryS1()
    }
}
