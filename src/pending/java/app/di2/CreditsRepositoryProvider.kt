/*
 * Holds a Koin definition lambda that constructs a CreditsRepository without resolving any
 * dependencies.
 */
package app.di2

import app.credits.CreditsRepository

internal object CreditsRepositoryProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> CreditsRepository = { CreditsRepository() }
}
