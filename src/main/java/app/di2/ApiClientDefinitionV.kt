/*
 * Builds the general Retrofit client from the "deviceId" string and DeviceIdProvider bindings.
 * Unlike the ads client, its base URL comes from a String bound in Koin under "baseUrl" rather
 * than from a resource.
 */
package app.di2

import app.contracts.DeviceIdProvider
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class ApiClientDefinitionV : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Retrofit> {
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Retrofit {
        val deviceId: String = scope.get(String::class, named("deviceId"), null) as String
        val tokenRepository: DeviceIdProvider = scope.get(DeviceIdProvider::class, null, null) as DeviceIdProvider
        val retrofitProvider: RetrofitProvider = RetrofitProvider(deviceId = deviceId, deviceIdProvider = tokenRepository)
        // This lookup runs after the RetrofitProvider is built, so a missing "baseUrl" binding
        // fails only at this point.
        val baseUrl = scope.get(String::class, named("baseUrl"), null) as String
        return retrofitProvider.createRetrofit(baseUrl)
    }

    companion object {
        val instance: ApiClientDefinitionV = ApiClientDefinitionV()
    }
}
