/*
 * Return flow states: hidden, an error as text or as an Int resource, and four objects that carry
 * no data.
 */
package app.state

sealed class ReturnState {
    object Hidden : ReturnState()
    data class ErrorReturnMessage(
        val message: String,
    ) : ReturnState()
    data class ErrorReturnResource(
        val resource: Int,
    ) : ReturnState()

    object Closed : ReturnState()
    object Reset : ReturnState()
    object Dismissed : ReturnState()

    object Cancelled : ReturnState()
}
