/*
 * Exposes the store preferences' storeIdModality as the cart modality, reading it on each call.
 */
package app.data.repository

import stores2.CartModalityRepository
import app.prefs2.StoreConfigPrefs

class StoreIdProvider(
    private val storePreferences: StoreConfigPrefs
) : CartModalityRepository {
    override fun getCartModality(): String = storePreferences.storeIdModality
}
