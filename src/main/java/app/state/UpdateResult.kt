/*
 * States of an update check: checking, dismissed, not required, an optional or required update, or
 * an error as a resource id or text.
 */
package app.state

sealed class UpdateResult {
    object Checking: UpdateResult()
    object Dismissed: UpdateResult()
    /**
     * The optional and required variants carry the same title resource, message resource and url,
     * so they differ only by type.
     */
    data class UpdateOptional(val titleResource: Int, val messageResource: Int, val url: String): UpdateResult()
    object NotRequired: UpdateResult()
    data class UpdateRequired(val titleResource: Int, val messageResource: Int, val url: String): UpdateResult()
    data class ErrorReturnResource(val resource: Int) : UpdateResult()
    data class ErrorReturnMessage(val message: String): UpdateResult()
}
