/*
 * Gives read-only access to store settings held in the given SharedPreferences, each getter
 * returning a fixed default when its key is absent.
 */
package app.prefs2

import android.content.SharedPreferences

class StoreConfigPrefs(
    val preferences: SharedPreferences,
) {

    /**
     * Returns -1 when never stored, so an unset minimum differs from a stored zero.
     */
    val minimumOrderAmount: Float
        get() = preferences.getFloat("minimumOrderAmount", -1f)

    val isExpress: Boolean
        get() = preferences.getBoolean("isExpress", false)

    val storeIdModality: String
        get() = preferences.getString("storeIdModality", "") ?: ""

    /**
     * Returns 0 when unset, like warehouseId and zoneId.
     */
    val storeId: Int
        get() = preferences.getInt("storeId", 0)

    val warehouseId: Int
        get() = preferences.getInt("warehouseId", 0)

    val storeName: String
        get() = preferences.getString("storeName", "") ?: ""

    val type: String
        get() = preferences.getString("type", "") ?: ""

    val zoneId: Int
        get() = preferences.getInt("zoneId", 0)
}
