/*
 * Holds a Koin definition lambda that constructs an OrderScoreRepository without resolving any
 * dependencies.
 */
package app.di2

import orderscore.OrderScoreRepository

internal object OrderScoreRepositoryProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> OrderScoreRepository = { OrderScoreRepository() }
}
