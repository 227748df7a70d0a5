package app.di2

import app.credits.ConfigProvider

/**
 * Factory that builds a new ConfigProvider each time it runs, using no scoped dependencies.
 */
internal object ConfigProviderProvider {
    val instance: lu.a_2.(iu.a_2) -> ConfigProvider = { ConfigProvider() }
}
