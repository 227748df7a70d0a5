package app.state

/**
 * Generic task states from Initial to Completed, where errors carry only an Int resource.
 */
sealed class ResourceResult {
    object Initial : ResourceResult()
    object Empty : ResourceResult()
    object Completed : ResourceResult()
    object Loading : ResourceResult()
    data class ErrorReturnResource(val resource: Int) : ResourceResult()
}
