/*
 * Builds a FirebaseRemoteConfigValues around one dependency the Koin scope resolves by the
 * constructor's parameter type; each invoke creates a new instance.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import remoteconfig.FirebaseRemoteConfigValues
import org.koin.core.scope.Scope as Scope2

object RemoteConfigFactory : Function2<Scope2, ParametersHolder, FirebaseRemoteConfigValues> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): FirebaseRemoteConfigValues {
        return FirebaseRemoteConfigValues(scope.get())
    }
}
