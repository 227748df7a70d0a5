/*
 * Supplies RatingOptionsApi from the Retrofit bound under "retrofitProductServiceApi". A missing
 * binding makes scope.get throw, and a binding of another type fails the cast before create is
 * reached.
 */
package app.di2

import app.network.api2.RatingOptionsApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class ProductServiceApiFactoryU1 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * Each invoke creates a fresh proxy from the resolved Retrofit.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Get the specific Retrofit instance for product services
        val retrofitProductServiceApi: Retrofit = scope.get(Retrofit::class, named("retrofitProductServiceApi"), null)
            as Retrofit

        // Create RatingOptionsApi via Retrofit
        return retrofitProductServiceApi.create(RatingOptionsApi::class.java)
    }

    companion object {
        val instance: ProductServiceApiFactoryU1 = ProductServiceApiFactoryU1()
    }
}
