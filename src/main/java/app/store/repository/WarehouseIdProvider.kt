/*
 * Exposes a long warehouse identifier for whatever object implements it.
 */
package app.store.repository

interface WarehouseIdProvider {
    val warehouseId: Long
}
