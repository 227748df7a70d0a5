/*
 * Koin definition that opens the "dataPref" shared preferences in private mode (0) and wraps them
 * in PhoneVerificationPrefs.
 */
package app.di2

import org.koin.android.ext.koin.androidContext as getAndroidContext
import org.koin.core.parameter.ParametersHolder
import app.prefs2.PhoneVerificationPrefs
import org.koin.core.scope.Scope as Scope2
import kotlin.Function2

/**
 * Needs an Android context registered with Koin, since getAndroidContext throws when none was set.
 */
val DataPreferencesFactory: Function2<Scope2, ParametersHolder, Any?> = { scope: Scope2, it: ParametersHolder ->
    val preferences = scope.getAndroidContext().getSharedPreferences("dataPref", 0)
    PhoneVerificationPrefs(preferences)
}
