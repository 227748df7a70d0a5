/*
 * Presents stored address coordinates as a LabelProvider: code returns the longitude and label
 * returns the latitude, both read on each access.
 */
package app.prefs

import app.prefs2.AddressPreferences
import app.store.repository.LabelProvider

class AddressPrefsAdapter(private val addressPrefs: AddressPreferences) : LabelProvider {
    override val code: String
        get() = addressPrefs.getLongitude()
    override val label: String
        get() = addressPrefs.getLatitude()
}
