/*
 * Holds a Koin definition lambda that constructs a ConfigProvider without resolving dependencies.
 */
package app.di2

import app.credits.ConfigProvider

internal object ConfigProviderProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ConfigProvider = { ConfigProvider() }
}
