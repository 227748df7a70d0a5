/*
 * Three exclusive states for the store list screen; LoadingState is a single shared instance, and
 * Error's message defaults to null.
 */
package storelist

import com.velrevo.presentation.models.Store

/**
 * What the store list shows: loading, the city's stores, or an error whose message (the
 * backend's detail for "no stores") may be null.
 */
sealed class StoreListState {
    object LoadingState : StoreListState()
    data class Success(val stores: List<Store>) : StoreListState()
    data class Error(val message: String? = null) : StoreListState()
}
