/*
 * Persists one boolean toggle in shared preferences under a fixed key. setEnabled writes the key
 * and isEnabled reads it back.
 */
package featureflag2

import app.json.PreferenceUtils
import app.prefs2.PrefsHolder
import navigation.VisibilityToggle

class FeatureFlagStoreImpl(
    private val featureFlagPreferences: PrefsHolder,
) : VisibilityToggle {
    override fun setEnabled(enabled: Boolean) {
        PreferenceUtils.put(featureFlagPreferences.preferences, "flagStoreModelEnabled", enabled)
    }

    /**
     * Reads the key that setEnabled writes. Before any write it returns false.
     */
    override fun isEnabled(): Boolean =
        featureFlagPreferences.preferences.getBoolean("flagStoreModelEnabled", false)
}
