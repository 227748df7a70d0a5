/*
 * Closed set of action states: idle, loading, empty and hidden, with errors carried as an Int
 * resource, not text.
 */
package app.state

sealed class ActionResult2 {
    object Idle : ActionResult2()
    object Loading : ActionResult2()
    object Empty : ActionResult2()
    data class ErrorReturnResource(val resource: Int) : ActionResult2()
    object Hidden : ActionResult2()
}
