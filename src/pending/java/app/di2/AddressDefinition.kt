package app.di2

import app.prefs2.PhoneVerificationPrefs
import app.usecases.OtherPreferencesDependencies
import kotlin.jvm.internal.Lambda

/**
 * Builds OtherPreferencesDependencies from the PhoneVerificationPrefs registered in the scope.
 */
object AddressDefinition : Lambda<OtherPreferencesDependencies>(2), Function2<lu.a_2, iu.a_2, OtherPreferencesDependencies> {
    override fun invoke(scope: lu.a_2, params: iu.a_2): OtherPreferencesDependencies = OtherPreferencesDependencies(
        scope.b(PhoneVerificationPrefs::class, null, null) as PhoneVerificationPrefs
    )
}
