package app.state

/**
 * Email states, with success text and errors as text or an Int resource.
 */
sealed class EmailResult {
    object Loading : EmailResult()
    /**
     * The message defaults to null, so this error may carry no text.
     */
    data class ErrorReturnMessage(val message: String? = null) : EmailResult()
    data class Success(val email: String) : EmailResult()
    data class ErrorReturnResource(val resource: Int) : EmailResult()
}
