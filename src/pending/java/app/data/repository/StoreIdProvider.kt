package app.data.repository

import app.cart.CartModalityRepository
import app.prefs2.StoreConfigPrefs

/**
 * Exposes the store id from the store preferences as the cart store id.
 */
class StoreIdProvider(
    private val storePreferences: StoreConfigPrefs
) : CartModalityRepository {
    override fun getStoreId(): String = storePreferences.getStoreIdModality()
}
