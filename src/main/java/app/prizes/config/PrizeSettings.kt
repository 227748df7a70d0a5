/*
 * Read-only contract for prize settings that implementations supply: flags, numeric limits and
 * counts, a ratio and a name.
 */
package app.prizes.config

interface PrizeSettings {
    val active: Boolean
    val maxAmount: Long
    val minAmount: Double
    val timeout: Long
    val limit: Long
    val count: Long

    // Booleans
    val required: Boolean
    val visible: Boolean
    val enabled: Boolean

    val ratio: Double
    val name: String
}
