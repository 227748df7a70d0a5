package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.DorroVexApi
import retrofit2.Retrofit

/**
 * Resolves the "retrofitApi" Retrofit from the scope and creates a DorroVexApi proxy that
 * uses its configuration.
 */
internal object RetrofitServiceFactoryP1 : Function2<Scope, ParametersHolder, DorroVexApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DorroVexApi {
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            DorroVexApi::class.java
        )
    }
}
