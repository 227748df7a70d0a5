/*
 * Sealed outcome of a store availability check: the available store, a retry carrying a shared
 * attempt counter, or unavailable.
 */
package com.velrevo.domain.models.orders

import com.velrevo.domain.models.Store
import java.util.concurrent.atomic.AtomicInteger

sealed class StoreAvailabilityResult {
    data class Available(val store: Store) : StoreAvailabilityResult()
    data class Retry(val currentAttempt: AtomicInteger) : StoreAvailabilityResult()
    object Unavailable : StoreAvailabilityResult()
}
