/*
 * Holds a single timestamp value that can be set and cleared.
 */
package app.contracts

interface TimestampStore {
    val timestamp: Long

    fun setTimestamp(now: Long)

    fun clear()
}
