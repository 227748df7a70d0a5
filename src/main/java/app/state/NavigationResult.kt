package app.state

sealed class NavigationResult {
    // Carries no message; all instances are equal.
    class ErrorMessage: NavigationResult() {
        override fun equals(other: Any?): Boolean = this === other || other is ErrorMessage
        override fun hashCode(): Int = 0
        override fun toString(): String = "ErrorMessage(message=null)"
    }

    // Carries no resource; all instances are equal.
    class ErrorResource: NavigationResult() {
        override fun equals(other: Any?): Boolean = this === other || other is ErrorResource
        override fun hashCode(): Int = 0
        override fun toString(): String = "ErrorResource(resource=0)"
    }

    data class GoToView(val activity: Class<*>): NavigationResult()
    object Finished: NavigationResult()
}
