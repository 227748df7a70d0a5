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

    /** Orders the user has placed so far; 0 means the next one is the first. */
    fun getFirstOrderCount() = this.userPreferences.userTotalOrders

    /** How the user's free deliveries apply (NEXT_ORDER: on the next order whatever its amount). */
    fun getDeliveryType(): String? = this.userPreferences.userFreeDeliveryType

    /** Free deliveries the user still has. */
    fun getRemainingFreeDeliveries() = this.userPreferences.userFreeDeliveryDays

    /** True when a product in the current store's cart carries a delivery discount. */
    fun hasDiscountDomicile(): Boolean =
        cartDao.getAll(storePreferences.storeIdModality).any { it.deliveryDiscountAmount > 0 }
}
