/*
 * Error slot that is idle, dismissed, or holds an error as text or resource id.
 */
package app.state

sealed class ErrorState {
    object Idle: ErrorState()
    object Dismissed: ErrorState()
    data class ErrorReturnMessage(val message: String): ErrorState()
    data class ErrorReturnResource(val resource: Int): ErrorState()
}
