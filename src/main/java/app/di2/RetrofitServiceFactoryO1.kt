/*
 * Builds an EditPaymentMethodApi proxy from the Koin-resolved "retrofitApi" Retrofit, reusing that
 * client's configuration.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.EditPaymentMethodApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryO1 : Function2<Scope, ParametersHolder, EditPaymentMethodApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditPaymentMethodApi {
        // The Retrofit comes from the key DefinitionKeys.createKey builds; Retrofit.create throws
        // if the class is not an interface.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            EditPaymentMethodApi::class.java
        )
    }
}
