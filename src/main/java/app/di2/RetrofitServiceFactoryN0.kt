/*
 * Builds an EditOrderApi proxy from the Retrofit that Koin resolves for "retrofitApi" and its
 * setup.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.EditOrderApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryN0 : Function2<Scope, ParametersHolder, EditOrderApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditOrderApi {
        // DefinitionKeys.createKey builds the key for scope.get; Retrofit.create rejects classes
        // that are not interfaces.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            EditOrderApi::class.java
        )
    }
}
