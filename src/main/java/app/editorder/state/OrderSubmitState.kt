/*
 * Order submission progress: loading, done, or failed with its cause.
 */
package app.editorder.state

sealed class OrderSubmitState {
    object Loading : OrderSubmitState()
    object Done : OrderSubmitState()
    data class Error(val error: Throwable) : OrderSubmitState()
}
