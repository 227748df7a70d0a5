/*
 * Store state: empty, cancelled, or a success carrying the Store.
 */
package app.state

import com.velrevo.presentation.models.Store

sealed class StoreResult {
    object Empty: StoreResult()
    object Cancelled: StoreResult()
    data class Success(val store: Store): StoreResult()
}
