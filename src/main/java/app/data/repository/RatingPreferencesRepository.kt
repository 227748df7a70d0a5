/*
 * Stores the checkout toggle as one boolean in the phone verification preferences; the setter and
 * getter share one key, and an unset value reads as false.
 */
package app.data.repository

import app.contracts.CheckoutToggleStore
import app.json.set as put
import app.prefs2.PhoneVerificationPrefs

class RatingPreferencesRepository(
    private val otherPreferences: PhoneVerificationPrefs
) : CheckoutToggleStore {
    override fun setCheckoutEnabled(enabled: Boolean) {
        otherPreferences.preferences.put("ratingAppInPlayStore", enabled)
    }

    override fun isCheckoutEnabled(): Boolean {
        return otherPreferences.preferences.getBoolean("ratingAppInPlayStore", false)
    }
}
