/*
 * Koin definition that builds SquadPrefs over the private "squadApiPreferences" shared preferences
 * file.
 */
package app.di2

import android.content.Context
import org.koin.android.ext.koin.androidContext as getAndroidContext
import org.koin.core.parameter.ParametersHolder
import app.prefs2.SquadPrefs
import org.koin.core.scope.Scope as Scope2

/**
 * Squad preferences factory.
 */
internal object SquadPreferencesFactory : (Scope2, ParametersHolder) -> SquadPrefs {
    override fun invoke(scope: Scope2, params: ParametersHolder): SquadPrefs {
        // Requires an Android context registered with Koin.
        val androidContext = scope.getAndroidContext()
        // Each call makes a new SquadPrefs, yet all of them share one preferences file.
        return SquadPrefs(
            androidContext.getSharedPreferences(
                "squadApiPreferences",
                Context.MODE_PRIVATE
            )
        )
    }
}
