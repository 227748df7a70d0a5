/*
 * Takes the chosen Store, and this interface offers no way to read it back.
 */
package app.contracts

import com.velrevo.domain.models.Store

interface StoreSelectionStore {
    fun setStore(store: Store)
}
