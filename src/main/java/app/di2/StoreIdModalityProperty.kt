/*
 * Exposes the store id modality as a property that reads from StoreConfigPrefs and writes through
 * PreferenceUtils under the storeIdModality key.
 */
package app.di2

import app.json.PreferenceUtils
import app.prefs2.StoreConfigPrefs

class StoreIdModalityProperty(
    private val preferences: StoreConfigPrefs
) {
    /** Store id modality kept in the preferences. */
    var storeIdModality: String
        get() = preferences.storeIdModality
        set(value) {
            PreferenceUtils.save(preferences.preferences, "storeIdModality", value)
        }
}
