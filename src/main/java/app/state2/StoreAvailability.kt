package app.state2

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreIdentificationData

/**
 * Store lookup result; StoreUnknown means no result yet, and only AvailableStore carries a full
 * Store.
 */
sealed class StoreAvailability {
    object StoreUnknown : StoreAvailability()
    data class AvailableStore(val currentStore: Store) : StoreAvailability()

    /* The store is identified but not available */

    data class UnavailableStore(val currentStore: StoreIdentificationData,
                                val haveCoverageInAddress: Boolean): StoreAvailability()

    /* No store was found; haveCoverageInAddress tells whether the address has coverage */

    data class StoreNotFound(val haveCoverageInAddress: Boolean) : StoreAvailability()
}
