/*
 * Store availability states. Idle and Pending carry nothing, AvailableStore holds the full Store,
 * and UnavailableStore holds only identification data. Both unavailable forms also record whether
 * some store is available.
 */
package store.availability

import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.StoreIdentificationData

sealed class StoreState {
    object Idle : StoreState()

    object Pending : StoreState()

    data class AvailableStore(
        val currentStore: Store
    ) : StoreState()

    data class UnavailableStore(
        val currentStore: StoreIdentificationData,
        val isSomeStoreAvailable: Boolean
    ) : StoreState()

    data class StoreNotFound(
        val isSomeStoreAvailable: Boolean
    ) : StoreState()
}
