/*
 * Returns the country code saved in the user preferences through the access token contract.
 */
package app.data.repository

import app.contracts.AccessTokenProvider
import app.prefs2.UserPrefs

class ConfigStringRepository(
    private val configPreferences: UserPrefs
) : AccessTokenProvider {
    override fun getAccessToken(): String? = configPreferences.getCountryCode()
}
