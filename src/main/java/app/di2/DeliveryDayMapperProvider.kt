/*
 * Holds a Koin definition lambda that constructs a DeliveryDayMapper without resolving any
 * dependencies.
 */
package app.di2

import app.credits.DeliveryDayMapper

internal object DeliveryDayMapperProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> DeliveryDayMapper = { DeliveryDayMapper() }
}
