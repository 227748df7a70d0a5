/*
 * Exposes AppConfigStore.getCityId as a no-argument function, delegating on every call.
 */
package app.di2

import app.contracts.AppConfigStore

internal class GetCityId(
    private val receiver: AppConfigStore,
) : () -> Int {
    override fun invoke(): Int = receiver.getCityId()
}
