/*
 * Koin factory that builds StoreConfigPrefs on the private shared preferences file
 * storePreferences, which it opens through the Android context the scope provides.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import org.koin.android.ext.koin.androidContext as getAndroidContext
import app.prefs2.StoreConfigPrefs

internal class StorePreferencesFactory : (Scope2, ParametersHolder) -> StoreConfigPrefs {
    override fun invoke(p1: Scope2, p2: ParametersHolder): StoreConfigPrefs {
        val androidContext = p1.getAndroidContext()
        // Each call makes a new StoreConfigPrefs over the same named file.
        return StoreConfigPrefs(
            androidContext!!.getSharedPreferences("storePreferences", Context.MODE_PRIVATE)
        )
    }
}
