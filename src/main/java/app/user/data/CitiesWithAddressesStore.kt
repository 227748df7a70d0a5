/*
 * Keeps a list of city ids in user preferences as one string under the key cities_with_addresses,
 * joined with ", ", and serves it through both the ChannelIdStore and JwtTokenStorage contracts.
 * Reads split the string back into longs, and each write replaces the whole string.
 */
package app.user.data

import app.data.contracts.ChannelIdStore
import app.data.contracts.JwtTokenStorage
import app.json.PreferenceUtils
import app.prefs2.UserPreferences

class CitiesWithAddressesStore(
    private val userPreferences: UserPreferences
) : ChannelIdStore, JwtTokenStorage {

    override fun getChannelIds(): List<Long> {
        val citiesId = (userPreferences.preferences.getString(
            "cities_with_addresses", ""
        ) ?: "")

        return if (citiesId.isBlank()) {
            listOf()
        } else {
            // The split must use the same ", " separator that setChannelIds writes, so "3, 17"
            // becomes [3, 17]. A piece that is not a number makes toLong throw
            // NumberFormatException.
            citiesId.split(", ").map { it.toLong() }
        }
    }

    /**
     * Int ids are widened to Long and stored through setChannelIds, so both setters write the same
     * key.
     */
    override fun setUserCitiesWithAddresses(cityIds: List<Int>) = setChannelIds(cityIds.map { it.toLong() })

    override fun setChannelIds(citiesId: List<Long>) {
        PreferenceUtils.putString(
            userPreferences.preferences,
            "cities_with_addresses",
            citiesId.joinToString(", ")
        )
    }
}
