package app.di2

import app.di.Scope2
import app.di.parameters.ParametersHolder
import app.prefs.ConfigPrefsAdapter

/**
 * Wraps the user prefs resolved from the scope in a new adapter.
 */
val ConfigPrefsAdapterDefinition : Scope2.(ParametersHolder) -> ConfigPrefsAdapter = {
            ConfigPrefsAdapter(userPrefs = get())
        }
