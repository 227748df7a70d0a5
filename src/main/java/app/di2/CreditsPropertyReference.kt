package app.di2

import app.prefs2.AccountPreferences

/** Whether the user chose to pay with credits, read from the account preferences at each call. */
class CreditsPropertyReference(private val preferences: AccountPreferences) : () -> Boolean {
    override fun invoke(): Boolean = preferences.getCredits()
}
