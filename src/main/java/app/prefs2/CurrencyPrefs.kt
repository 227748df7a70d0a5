/*
 * Reads currency display settings from SharedPreferences, falling back to defaults for absent
 * keys.
 */
package app.prefs2

import android.content.SharedPreferences

class CurrencyPrefs(val preferences: SharedPreferences) {

    fun getDecimalQuantity(): Int = preferences.getInt("decimal_quantity", 0)

    fun getCurrencySymbol(): String = preferences.getString("currency_symbol", "$ ") ?: "$ "
}
