/*
 * Keeps tooltip display counters as integers in the preferences exposed by PhoneVerificationPrefs,
 * mapping the PositionCounter contract onto three fixed keys. Index and count are both read and
 * written, while the limit is only read here. Every getter returns 0 when its key has never been
 * stored.
 */
package app.orderstatus

import app.json.set
import app.prefs2.PhoneVerificationPrefs
import app.remote.PositionCounter

class TooltipShownRepository(
    private val otherPreferences: PhoneVerificationPrefs
): PositionCounter {
    override fun getIndex(): Int {
        return otherPreferences.preferences.getInt("ObmeRoTooltipShownTimes", 0)
    }

    override fun getCount(): Int {
        return otherPreferences.preferences.getInt("ProductsTooltipShownTimes", 0)
    }

    /**
     * Stores the value under the who-receives tooltip key, the one [getIndex] reads.
     */
    override fun setIndex(index: Int) {
        otherPreferences.preferences.set("ObmeRoTooltipShownTimes", index)
    }

    override fun setCount(count: Int) {
        otherPreferences.preferences.set("ProductsTooltipShownTimes", count)
    }

    override fun getLimit(): Int {
        return otherPreferences.preferences.getInt("ShareOrderTooltipShownTimes", 0)
    }
}
