/*
 * Exposes the stored city id as the QuantityProvider quantity, read on every access.
 */
package app.prefs

import app.prefs2.UserPrefs
import app.store.repository.QuantityProvider

class ConfigPrefsAdapter(private val configPrefs: UserPrefs) : QuantityProvider {
    override val quantity: Int
        get() = configPrefs.getCityId()
}
