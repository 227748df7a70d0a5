/*
 * Koin definition function that builds AccountPreferences over the app-private shared preferences
 * file named checkoutPreferences, using the Android context held by the Koin scope.
 */
package app.di2

import android.content.Context
import app.prefs2.AccountPreferences
import org.koin.android.ext.koin.androidContext as getAndroidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckoutPreferencesFactory : Function2<Scope, ParametersHolder, AccountPreferences> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountPreferences {
        // Koin raises an error here when it was started without an Android context.
        val context: Context = scope.getAndroidContext()
        // MODE_PRIVATE keeps the file readable only by this app.
        val preferences = context.getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE)
        return AccountPreferences(preferences)
    }

    companion object {
        val instance = CheckoutPreferencesFactory()
    }
}
