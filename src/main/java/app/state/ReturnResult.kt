package app.state

sealed class ReturnResult {
    object Idle : ReturnResult()
    object Loading : ReturnResult()
    object Empty : ReturnResult()
    data class ErrorReturnResource(val resource: Int) : ReturnResult()
    data class ErrorReturnMessage(val message: String) : ReturnResult()
    object Hidden : ReturnResult()
}
