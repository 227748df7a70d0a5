package app.data.repository

import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPreferences
import com.velrevo.data.db.dao.CartDao

class CartSummary(
    private val userPreferences: UserPreferences,
    private val storePreferences: StoreConfigPrefs,
    private val cartDao: CartDao
) {

    /**
     * Returns -1.0 when the value was never stored, so callers must treat a negative amount as
     * unset.
     */
    fun getMinimumOrderAmountFreeDelivery(): Double {
        return this.storePreferences
            .preferences
            .getFloat("minimumOrderAmountFreeDelivery", -1f)
            .toDouble()
    }

    /**
     * Only checks for a positive user id; the cart DAO is not consulted.
     */
    fun hasCartItems() = this.userPreferences.userId > 0

    fun getStoreBalance() = this.storePreferences.minimumOrderAmount
}
