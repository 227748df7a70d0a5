package app.data.repository

import app.contracts.DeviceIdProvider
import app.prefs2.SquadPrefs

/**
 * Expone el identificador guardado en las preferencias de Squad.
 */
class SquadApiKeyProvider(
    private val squadApiPreferences: SquadPrefs
) : DeviceIdProvider {
    /**
     * Returns whatever squadId is stored in the preferences, and nothing here checks that it has
     * been set.
     */
    override fun getDeviceID(): String {
        return squadApiPreferences.squadId
    }
}
