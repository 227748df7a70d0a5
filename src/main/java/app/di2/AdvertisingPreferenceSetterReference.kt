/*
 * Wraps the user session's advertising preference setter as a function that takes the new enabled
 * flag.
 */
package app.di2

import app.data.contracts.UserSession

class AdvertisingPreferenceSetterReference(
    private val userSession: UserSession
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = userSession.setAdvertisingPreference(enabled)
}
