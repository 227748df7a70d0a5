/*
 * Koin definition that builds ConfigPrefsAdapter around the configPrefs instance resolved from the
 * scope.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder
import app.prefs.ConfigPrefsAdapter

val ConfigPrefsAdapterDefinition : Scope2.(ParametersHolder) -> ConfigPrefsAdapter = {
            ConfigPrefsAdapter(configPrefs = get())
        }
