/*
 * Koin factory that sets up the default Firebase Remote Config instance and returns it.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.velrevo.R

object RemoteConfigInitializer : (Scope2, ParametersHolder) -> FirebaseRemoteConfig {
    override fun invoke(scope: Scope2, params: ParametersHolder): FirebaseRemoteConfig {
        val instance = Firebase.remoteConfig
        val cacheConfig = remoteConfigSettings(CacheConfigurator)
        instance.setConfigSettingsAsync(cacheConfig)
        instance.setDefaultsAsync(R.xml.remote_config_defaults)
        // None of the three returned Tasks is awaited, so the instance is returned while the
        // settings, defaults and fetched values may still be pending.
        instance.fetchAndActivate()
        return instance
    }
}
