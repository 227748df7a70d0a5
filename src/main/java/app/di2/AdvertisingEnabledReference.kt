/*
 * Exposes the user session's advertising-enabled flag as a no-argument Boolean function.
 */
package app.di2

import app.data.contracts.UserSession

class AdvertisingEnabledReference(
    private val userSession: UserSession
) : () -> Boolean {
    override fun invoke(): Boolean = userSession.isAdvertisingEnabled()
}
