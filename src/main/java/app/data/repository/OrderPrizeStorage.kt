/*
 * Keeps one Long timestamp in the user's shared preferences under the key order_id_prize. Reading
 * it gives 0 when nothing is stored.
 */
package app.data.repository

import app.json.PreferenceUtils
import app.prefs2.UserPreferences
import app.contracts.TimestampStore

internal class OrderPrizeStorage(
        private val userPreferences: UserPreferences
) : TimestampStore {

    override fun clear() {
        userPreferences.preferences.edit().apply {
            remove("order_id_prize")
        }.apply {
            commit()
        }
    }

    override val timestamp: Long get() =
        userPreferences.preferences.getLong("order_id_prize", 0)

    override fun setTimestamp(timestamp: Long) {
        PreferenceUtils.put(userPreferences.preferences, "order_id_prize", timestamp)
    }

}
