/*
 * Submission states, with errors given as text or as an Int resource.
 */
package app.state

sealed class SubmitState {
    object Submitted : SubmitState()
    data class Error(
        val message: String
    ) : SubmitState()
    data class ErrorResource(
        val resource: Int
    ) : SubmitState()
    object Submitting : SubmitState()
}
