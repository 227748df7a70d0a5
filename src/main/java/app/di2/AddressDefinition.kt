/*
 * Supplies the dependency container with a factory that builds OtherPreferencesDependencies from
 * the PhoneVerificationPrefs already registered in the Koin scope.
 */
package app.di2

import app.prefs2.PhoneVerificationPrefs
import app.usecases.OtherPreferencesDependencies
import kotlin.jvm.internal.Lambda

internal object AddressDefinition : Lambda<OtherPreferencesDependencies>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OtherPreferencesDependencies> {
    /**
     * Koin calls this with the requesting scope, and the lookup throws if no
     * PhoneVerificationPrefs definition is registered.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): OtherPreferencesDependencies = OtherPreferencesDependencies(
        scope.get(PhoneVerificationPrefs::class, null, null) as PhoneVerificationPrefs
    )
}
