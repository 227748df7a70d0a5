/*
 * Supplies the current city id by asking the held AppConfigStore on each invocation.
 */
package app.di2

import app.contracts.AppConfigStore

internal class CityIdFunction(
    private val receiver: AppConfigStore
) : () -> Int {
    override fun invoke(): Int {
        return receiver.getCityId()
    }
}
