/*
 * A Koin definition that returns the shared FirebaseRemoteConfig of the default Firebase app. The
 * default Firebase app must be initialized before the first lookup.
 */
package app.di2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Hands out the FirebaseRemoteConfig of the default Firebase app instead of constructing one.
 */
internal object FirebaseRemoteConfigFactory : Function2<Scope2, ParametersHolder, FirebaseRemoteConfig> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }
}
