/*
 * Builds a Retrofit client for the ads endpoint. It resolves the "deviceId" string and a
 * DeviceIdProvider from the Koin scope and passes both to a new RetrofitProvider. The base URL is
 * read from the ads_base_url string resource.
 */
package app.di2

import app.contracts.DeviceIdProvider
import com.velrevo.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import retrofit2.Retrofit

class AdsApiClientDefinitionX1 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Retrofit> {
    override fun invoke(scope: org.koin.core.scope.Scope, holder: org.koin.core.parameter.ParametersHolder): Retrofit {
        // scope.get throws if no String is bound under "deviceId"; the parameters holder is never
        // read.
        val deviceId: String = scope.get(String::class, named("deviceId"), null) as String
        val tokenRepository: DeviceIdProvider = scope.get(DeviceIdProvider::class, null, null) as DeviceIdProvider
        val retrofitProvider: RetrofitProvider = RetrofitProvider(deviceId = deviceId, deviceIdProvider = tokenRepository)
        // Obtener base URL desde recursos
        val context = scope.androidContext()
        // scope.androidContext() only works if an Android context was registered with Koin at
        // startup.
        val baseUrlAds: String = context.getString(R.string.ads_base_url)

        // Each invoke builds a new RetrofitProvider and Retrofit.
        return retrofitProvider.createRetrofit(baseUrl = baseUrlAds)
    }

    companion object {
        val instance: AdsApiClientDefinitionX1 = AdsApiClientDefinitionX1()
    }
}
