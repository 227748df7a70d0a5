/*
 * Reads the stored squad id, returning "100" when the key is missing or null.
 */
package app.prefs2

import android.content.SharedPreferences

class SquadPrefs(
    private val preferences: SharedPreferences,
) {

    val squadId: String
        get() = preferences.getString("squad_id", "100") ?: "100"
}
