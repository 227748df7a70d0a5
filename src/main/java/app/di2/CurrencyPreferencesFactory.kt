/*
 * Koin factory that builds CurrencyPrefs over the shared preferences file named
 * currencyPreferences, which it opens through the Android context held by the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import org.koin.android.ext.koin.androidContext as getAndroidContext
import app.prefs2.CurrencyPrefs

internal class JsonResourceFactory : (Scope2, ParametersHolder) -> CurrencyPrefs {

	override fun invoke(scope: Scope2, parameters: ParametersHolder): CurrencyPrefs {
		val androidContext = scope.getAndroidContext()
		// Mode 0 is Context.MODE_PRIVATE, the same mode StorePreferencesFactory uses.
		val sharedPrefs = androidContext!!.getSharedPreferences("currencyPreferences", 0)
		return CurrencyPrefs(sharedPrefs)
	}

}
