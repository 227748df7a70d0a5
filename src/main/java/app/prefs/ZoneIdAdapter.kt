/*
 * Supplies a zone id as an AvailabilityChecker. It reads from checkout preferences when the flag
 * is true, and from store preferences otherwise.
 */
package app.prefs

import app.prefs2.AccountPreferences
import app.prefs2.StoreConfigPrefs
import app.store.repository.AvailabilityChecker

class ZoneIdAdapter(
    private val storePrefs: StoreConfigPrefs,
    private val checkoutPrefs: AccountPreferences
) : AvailabilityChecker {

    override fun check(bfs: Boolean): Int {
        return if (bfs) {
            // Reads the raw shared preferences directly, so a missing checkout zone id yields 0.
            checkoutPrefs.preferences.getInt(CHECKOUT_ZONE_ID, 0)
        } else {
            storePrefs.zoneId
        }
    }

    companion object {
        private const val CHECKOUT_ZONE_ID = "checkout_zone_id"
    }

}
