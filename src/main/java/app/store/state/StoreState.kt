/*
 * A store load is Loading, Success with its stores, or Error with an optional message.
 */
package app.store.state

import com.velrevo.presentation.models.Store

sealed class StoreState {
    object Loading: StoreState()
    data class Success(val stores: List<Store>): StoreState()
    data class Error(val message: String? = null): StoreState()
}
