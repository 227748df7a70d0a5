/*
 * Exposes the stored store id as a StoreIdProvider, reading the preferences on each access.
 */
package app.prefs

import app.prefs2.StoreConfigPrefs
import app.store.repository.StoreIdProvider

class StoreIdAdapter(private val storePrefs: StoreConfigPrefs) : StoreIdProvider {
    override val storeId: Int
        get() = storePrefs.storeId
}
