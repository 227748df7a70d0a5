/*
 * Holds a Koin definition lambda that constructs a DetailTransactionPseMapper without resolving
 * any dependencies from the scope.
 */
package app.di2

import app.credits.DetailTransactionPseMapper

internal object DetailTransactionPseMapperProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> DetailTransactionPseMapper = { DetailTransactionPseMapper() }
}
