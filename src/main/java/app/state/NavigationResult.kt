package app.state

sealed class NavigationResult {
    // Carries the message the alert shows; instances with the same message are equal.
    class ErrorMessage(val message: String?): NavigationResult() {
        override fun equals(other: Any?): Boolean = this === other || other is ErrorMessage && other.message == message
        override fun hashCode(): Int = message.hashCode()
        override fun toString(): String = "ErrorMessage(message=$message)"
    }

    // Carries the string resource the alert shows; instances with the same resource are equal.
    class ErrorResource(val resource: Int): NavigationResult() {
        override fun equals(other: Any?): Boolean = this === other || other is ErrorResource && other.resource == resource
        override fun hashCode(): Int = resource
        override fun toString(): String = "ErrorResource(resource=$resource)"
    }

    data class GoToView(val activity: Class<*>): NavigationResult()
    object Finished: NavigationResult()
}
