/*
 * Koin definition that builds UserSessionProvider from config and user preferences, both resolved
 * from the scope.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder
import app.data.repository.UserSessionProvider

val UserSessionProviderDefinition : Scope2.(ParametersHolder) -> UserSessionProvider = {
            UserSessionProvider(configPreferences = get(), userPreferences = get())
        }
