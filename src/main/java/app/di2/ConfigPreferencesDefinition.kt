package app.di2

import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext as getAndroidContext
import org.koin.core.parameter.ParametersHolder
import app.prefs2.UserPrefs

/**
 * Abre las preferencias privadas "configPreferences" con el contexto de Android de [scope]
 * y devuelve una nueva instancia de [UserPrefs].
 *
 * Dependencias:
 *  * (ninguna)
 */
object ConfigPreferencesDefinition : Function2<Scope, ParametersHolder, UserPrefs> {
    
    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Every call opens the
     * same named preferences file, so all UserPrefs instances share its stored values.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserPrefs {
        val d1 = scope.getAndroidContext()
        val d2 = d1.getSharedPreferences("configPreferences", 0)
        return UserPrefs(d2)
    }
}
