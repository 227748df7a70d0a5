package app.state

/**
 * Same states as ActionResult2, except an error can also be a plain String message.
 */
sealed class ReturnResult {
    object Idle : ReturnResult()
    object Loading : ReturnResult()
    object Empty : ReturnResult()
    data class ErrorResource(val resource: Int) : ReturnResult()
    data class ErrorMessage(val message: String) : ReturnResult()
    object Hidden : ReturnResult()
}
