package app.di2

import app.json.PreferenceUtils
import app.prefs2.AccountPreferences

/**
 * Reads and writes the credits flag of the account preferences.
 */
class CreditsPropertyReference(private val accountPreferences: AccountPreferences) : () -> Boolean {

    fun get(): Boolean = accountPreferences.getCredits()

    fun set(value: Boolean) {
        // The key is "credits"; reads go through accountPreferences.getCredits(), so both must use the
        // same key.
        PreferenceUtils.putBoolean(accountPreferences.preferences, "credits", value)
    }

    /** Whether the user chose to pay with credits, read from the account preferences at each call. */
    override fun invoke(): Boolean = get()
}
