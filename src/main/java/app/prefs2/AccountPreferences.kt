/*
 * Reads account and business fields from a SharedPreferences instance, giving an empty string for
 * a missing text key and false for a missing credits flag.
 */
package app.prefs2

import android.content.SharedPreferences

class AccountPreferences(val preferences: SharedPreferences) {

    fun getBusinessName(): String {
        // The elvis fallback keeps the result non-null, since getString is declared to return a
        // nullable String.
        return preferences.getString("business_name", "") ?: ""
    }

    fun getBusinessIdentityNumber(): String {
        return preferences.getString("business_identity_number", "") ?: ""
    }

    fun getBusinessIdentityTypeCode(): String {
        return preferences.getString("business_identity_type_code", "") ?: ""
    }

    fun getCreditCardSelected(): String {
        return preferences.getString("credit_card_selected", "") ?: ""
    }

    /** The same flag as a property, as CreditsPropertyReference reads it. */
    @get:JvmName("creditsFlag")
    val credits: Boolean
        get() = getCredits()

    fun getCredits(): Boolean {
        return preferences.getBoolean("credits", false)
    }

}
