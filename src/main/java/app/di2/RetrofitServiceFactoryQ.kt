/*
 * Koin definition that builds a SurveyApi proxy from the Retrofit registered for "retrofitApi".
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.network.api2.SurveyApi
import retrofit2.Retrofit

internal object RetrofitServiceFactoryQ : Function2<Scope, ParametersHolder, SurveyApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SurveyApi {
        // DefinitionKeys.createKey builds the key for scope.get; a missing Retrofit definition
        // makes Koin throw.
        return scope.get<Retrofit>(DefinitionKeys.createKey(scope, "\$receiver", parameters, "it", "retrofitApi")).create(
            SurveyApi::class.java
        )
    }
}
