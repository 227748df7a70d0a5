/*
 * On each call, reads the configuration's default city id and falls back to 0 when it is null.
 */
package app.di2

import app.contracts.AppConfigStore

/** The city id that the store selection is given: the country configuration's default city (0 when it has none). */
class AddressEventData(private val appConfig: AppConfigStore) : () -> Int {
    override fun invoke(): Int = appConfig.getDefaultCityId() ?: 0
}
