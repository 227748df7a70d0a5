/*
 * Holds a Koin definition lambda that constructs an AppRepository without resolving dependencies.
 */
package app.di2

import repositories.AppRepository

internal object AppRepositoryProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> AppRepository = { AppRepository() }
}
