package app.state

sealed class SubmitState {
    object Submitted : SubmitState()
    data class ErrorReturnMessage(
        val message: String
    ) : SubmitState()
    data class ErrorReturnResource(
        val resource: Int
    ) : SubmitState()
    object Submitting : SubmitState()
}
