/*
 * Holds a Koin definition lambda that constructs an OrderScoreMapperHolder without resolving any
 * dependencies.
 */
package app.di2

import mapper.OrderScoreMapperHolder

internal object OrderScoreMapperHolderProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> OrderScoreMapperHolder = { OrderScoreMapperHolder() }
}
