/*
 * Exposes checkout values stored in the account preferences, plus one counter from the user
 * preferences, through the CheckoutDataStore interface.
 */
package app.repository

import app.checkout.data.CheckoutDataStore
import app.prefs2.AccountPreferences
import app.prefs2.UserPreferences

class DeliveryPreferences(
    private val userPreferences: UserPreferences,
    private val checkoutPreferences: AccountPreferences
) : CheckoutDataStore {
    /**
     * Read on each access; a missing key gives an empty string.
     */
    override val checkoutToken: String
        get() = checkoutPreferences.preferences.getString("credits_value", "") ?: ""

    override val checkoutId: String
        get() = checkoutPreferences.preferences.getString("day", "") ?: ""

    override fun getPaymentMethod(): Int = userPreferences.totalOrders

    override fun clearCheckoutData() {
        // Clears every key in that preferences store, not only the ones read here, and writes
        // synchronously.
        checkoutPreferences.preferences.edit().clear().commit()
    }

    override fun getCheckoutCode(): String {
        return checkoutPreferences.preferences.getString("hour_format", "") ?: ""
    }
}
