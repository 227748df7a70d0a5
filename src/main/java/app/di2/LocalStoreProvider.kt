/*
 * Holds a Koin definition lambda that constructs a LocalStore without resolving dependencies.
 */
package app.di2

import validation.LocalStore

internal object LocalStoreProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> LocalStore = { LocalStore() }
}
