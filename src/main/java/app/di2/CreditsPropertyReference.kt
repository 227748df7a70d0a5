package app.di2

import app.json.PreferenceUtils
import app.prefs2.AccountPreferences

/**
 * Reads and writes the credits flag of the account preferences. As a function it answers whether
 * the user chose to pay with credits, read at each call.
 */
class CreditsPropertyReference(private val accountPreferences: AccountPreferences) : () -> Boolean {
    override fun invoke(): Boolean = accountPreferences.getCredits()

    fun get(): Boolean = accountPreferences.credits

    fun set(value: Boolean) {
        // The key is "credits"; reads go through accountPreferences.credits, so both must use the
        // same key.
        PreferenceUtils.putBoolean(accountPreferences.preferences, "credits", value)
    }
}
