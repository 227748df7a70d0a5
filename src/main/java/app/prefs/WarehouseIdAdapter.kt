/*
 * Exposes the stored warehouse id, converted to Long, as a WarehouseIdProvider on each read.
 */
package app.prefs

import app.prefs2.StoreConfigPrefs
import app.store.repository.WarehouseIdProvider

class WarehouseIdAdapter(private val storePrefs: StoreConfigPrefs) : WarehouseIdProvider {
    override val warehouseId: Long
        get() = storePrefs.warehouseId.toLong()
}
