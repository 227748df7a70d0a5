/*
 * Immutable record of one platform's event name, parameters and optional value.
 */
package analytics

data class PlatformEvent(
    val name: String,
    val parameters: Map<String, Any?>,
    val value: Double?,
)
