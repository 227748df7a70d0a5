/*
 * Koin provider that wraps the app-private "userPreferences" SharedPreferences in a
 * UserPreferences.
 */
package app.di2

import android.content.Context
import app.prefs2.UserPreferences
import org.koin.android.ext.koin.androidContext

object UserPreferencesProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UserPreferences> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): UserPreferences {
        val context = scope.androidContext()
        // MODE_PRIVATE keeps the file readable only by this app. Android returns the same
        // SharedPreferences instance for the same name, so every UserPreferences built here shares
        // the same stored data.
        val preferences = context.getSharedPreferences("userPreferences", Context.MODE_PRIVATE)
        return UserPreferences(preferences)
    }
}
