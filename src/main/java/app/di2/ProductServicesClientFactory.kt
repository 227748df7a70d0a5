/*
 * Builds the Retrofit client for the product services base URL held in a string resource, handing
 * RetrofitProvider the "deviceId" string and a DeviceIdProvider, both resolved from the same Koin
 * scope.
 */
package app.di2

import app.contracts.DeviceIdProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.android.ext.koin.androidContext
import com.velrevo.R
import retrofit2.Retrofit

/**
 * The explicit import makes DeviceIdProvider here mean app.contracts.DeviceIdProvider, not the
 * app.di2 object of the same name.
 */
internal object ProductServicesClientFactory : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // This must match the qualifier the device id single is registered under, or scope.get
        // throws.
        val name = named("deviceId")
        return RetrofitProvider(
            scope.get<String>(name),
            scope.get<DeviceIdProvider>()
        ).createRetrofit(
            scope.androidContext().getString(R.string.product_services_base_url)
        )
    }
}
