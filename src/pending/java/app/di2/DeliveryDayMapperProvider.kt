package app.di2

import app.credits.DeliveryDayMapper

/**
 * Factory that builds a new DeliveryDayMapper each time it runs.
 */
internal object DeliveryDayMapperProvider {
    val instance: lu.a_2.(iu.a_2) -> DeliveryDayMapper = { DeliveryDayMapper() }
}
