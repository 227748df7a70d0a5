/*
 * Sealed state holding Loading or Idle, or an error as an Int resource or message.
 */
package result

sealed class ReturnResult {
    object Loading : ReturnResult()
    object Idle : ReturnResult()
    data class ErrorReturnResource(val resource: Int) : ReturnResult()
    data class ErrorReturnMessage(val message: String) : ReturnResult()
}
