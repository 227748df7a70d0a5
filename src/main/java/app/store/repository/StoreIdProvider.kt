/*
 * Exposes an integer store identifier for whatever object implements it.
 */
package app.store.repository

interface StoreIdProvider {
    val storeId: Int
}
