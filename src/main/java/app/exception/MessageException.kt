package app.exception

/**
 * Data class, so two instances with equal messages compare equal.
 */
data class MessageException(val detailMessage: String) : Throwable(detailMessage) {
    /** The server's message, as the login error handler reads it. */
    val errorMessage: String
        get() = detailMessage
}
