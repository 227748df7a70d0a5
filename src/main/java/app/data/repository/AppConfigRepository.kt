/*
 * Reports the first-launch flag by reading the "identification_required" preference boolean, which
 * is true when the key is absent.
 */
package app.data.repository

import app.contracts.FirstLaunchStore
import app.prefs2.UserPrefs

class AppConfigRepository(
    private val configPreferences: UserPrefs
) : FirstLaunchStore {

    override fun getFirstLaunch(): Boolean =
        configPreferences.preferences.getBoolean("identification_required", true)

}
