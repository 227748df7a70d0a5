/*
 * Supplies WarehouseExpressAcquisitionApi, imported from app.department.api rather than
 * app.network, through the same "retrofitApi" Retrofit as the other general service factories.
 */
package app.di2

import app.department.api.WarehouseExpressAcquisitionApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class RetrofitApiServiceFactoryW0 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {
    /**
     * An unbound qualifier throws from scope.get, and a non-Retrofit binding fails the cast; the
     * parameters holder is unused.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Any? {
        // Obtain internal Retrofit with required qualifier
        val internalRetrofit: Retrofit = scope.get(Retrofit::class, named("retrofitApi"), null)
            as Retrofit

        // Create WarehouseExpressAcquisitionApi service via Retrofit
        return internalRetrofit.create(WarehouseExpressAcquisitionApi::class.java)
    }

    companion object {
        /**
         * One reusable instance with no state.
         */
        val instance: RetrofitApiServiceFactoryW0 = RetrofitApiServiceFactoryW0()
    }
}
